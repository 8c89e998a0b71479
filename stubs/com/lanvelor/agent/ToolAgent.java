/*
 * Stand-in for the tool agent that FNToolAdapter reports to: it records and logs the sk it was
 * set up with and each event reported.
 */
package com.lanvelor.agent;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class ToolAgent {

	public enum Event {
		OPEN, LOGIN
	}

	private static final ToolAgent instance = new ToolAgent();

	private String sk;
	private final List<Event> reported = new ArrayList<Event>();

	public static ToolAgent getInstance() {
		return instance;
	}

	public void init(Activity activity, String sk) {
		this.sk = sk;
		Log.i("ToolAgent", "init, sk = " + sk);
	}

	public void report(Event event) {
		reported.add(event);
		Log.i("ToolAgent", "report " + event + ", sk = " + sk);
	}

	public String getSk() {
		return sk;
	}

	public List<Event> getReported() {
		return reported;
	}
}
