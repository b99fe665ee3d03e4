/*
 * Each Ticker runs on its own thread once startTimer is called. stopTimer only sets a flag, so a
 * tick already asleep can still fire once before the loop exits. isRunning reports true even
 * before the thread starts.
 */
package com.evnovo.hc.deal;

/**
 * Calls the listener repeatedly, sleeping the given interval
 * before each call, until the timer is stopped.
 */
public class Ticker extends Thread {

	public interface TickListener{

		void onTick();

	}

	private TickListener callback;
	private int interval;

	private boolean stopped = false;

	public void setCallback(TickListener callback) {
		this.callback = callback;
	}

	public Ticker(int interval, TickListener call_back) {
		this.interval = interval;
		this.callback = call_back;
	}

	public int getInterval() {
		return this.interval;
	}

	public boolean isRunning() {
		return !stopped;
	}

	public void startTimer(){
		this.start();
	}

	public void stopTimer(){
		stopped = true;
	}

	@Override
	public void run() {        	

		while(!stopped){

			try {
				sleep(interval);
			} catch (InterruptedException e) {
			}

			// Reads the current callback each time, so setCallback swaps the listener for later
			// ticks.
			callback.onTick();
		}


	}
}
