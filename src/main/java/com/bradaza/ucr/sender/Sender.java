/*
 * Contract for a named event sender that is started, with or without config and stats collector,
 * then given event batches.
 */
package com.bradaza.ucr.sender;

import android.content.Context;

import com.bradaza.ucr.SendConfig;
import com.bradaza.ucr.StatsCollector;
import com.bradaza.ucr.event.Event;

import java.util.List;

public interface Sender {

	String getName();
	void start(Context context);
	void startWithConfig(Context context, SendConfig config, StatsCollector statsCollector);
	boolean send(List<Event> data, List<String> sendIds);

}
