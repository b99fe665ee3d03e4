/*
 * Plays a sound per event id: 3 shuffle, 4 a new street, 5 your turn, 6 a private message. Each
 * sound plays on a background thread; an unknown id, a missing file or a machine without an audio
 * device is skipped quietly. Registering an id again replaces its sound.
 */
package com.evnovo.gc.chat;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;

public class ChatCounter {
	private final Map<Integer, String> sounds = new ConcurrentHashMap<Integer, String>();

	public void registerSound(int id, String path) {
		sounds.put(id, path);
	}

	public void play(int id) {
		final String path = sounds.get(id);
		if (path == null)
			return;
		Thread t = new Thread(new Runnable() {
			public void run() {
				try {
					final Clip clip = AudioSystem.getClip();
					clip.addLineListener(new LineListener() {
						public void update(LineEvent e) {
							if (e.getType() == LineEvent.Type.STOP)
								clip.close();
						}
					});
					clip.open(AudioSystem.getAudioInputStream(new File(path)));
					clip.start();
				} catch (Exception | LinkageError e) {
					System.out.println("ChatCounter, sound " + path + " skipped: " + e);
				}
			}
		}, "sound");
		t.setDaemon(true);
		t.start();
	}
}
