/*
 * Animates angle from 0 toward sweepAngle on a background SpinThread. start launches the thread,
 * which waits, then adds one fixed step every 50 ms and calls the CardRow's refreshView after
 * each step. Other code reads angle and running while the thread writes them; running is true only
 * during the step loop.
 */
package com.evnovo.hc.view.rotation;

import com.evnovo.hc.view.table.CardRow;

public class Rotator {

	public Rotator(int delay, int duration, CardRow callback){
		this.callback = callback;
		this.delay = delay;
		this.duration = duration;
	}
	
	CardRow callback;
	public float sweepAngle = 360.0f;
	public volatile float angle = 0.0f;
	
	float pivotX = 0.0f;
	float pivotY = 0.0f;
	
	volatile boolean running;
	int delay;
	int duration;
	
	public boolean isRunning(){
		return running;
	}
	
	public void start(){
		// Rotator.delay becomes the thread's initial pause, and duration is passed as the time the
		// steps are spread over.
		SpinThread thread = new SpinThread(delay,duration);
		thread.start();
	}
	
	class SpinThread extends Thread{
		
		private long stepMillis = 50;
		private float stepAngle;
		private long initialDelay;
		
		public SpinThread(long duration){
			this(0,duration);
		}
		
		public SpinThread(long initialDelay,long duration){
			this.initialDelay = initialDelay;
			// For a duration of 1000, steps is 20 and stepAngle is 18. run's loop then makes
			// twenty passes (t = 950 down to 0), leaving angle at 360.
			long steps = duration / stepMillis;
			stepAngle = sweepAngle / steps;
			
			angle = 0;
		}
		public void run(){
			
			// An interrupt only cuts this pause short; the loop still runs.
			try {Thread.sleep(initialDelay);} catch (InterruptedException ex) {}
			
			long t = duration - stepMillis;
			running = true;
			while(t>=0){
				
				angle += stepAngle;
				System.out.println("xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx"+", RotThread++++++++++++=  t: "+t);
				callback.refreshView();
				
				try {Thread.sleep(stepMillis);} catch (InterruptedException ex) {}
				t -= stepMillis;
				
			}//while
			
			running = false;
			
		}//run method
		
	}//end of class
}
