/*
 * Turns player, renderer, bandwidth and media-source callbacks into timestamped events for
 * PlaybackListeners. Each non-empty callback picks a period, builds an EventTime through
 * createEventTimeForPeriod or createEventTimeForWindow, wraps it in an event object, records it in
 * eventTimesByType, and queues it on listeners under the same integer key before flushing.
 * createEventTime reads the clock and the player. periodQueue supplies the playing, reading and
 * current periods plus the timeline recorded for each period. The player field must be set before
 * any callback runs.
 */
package app.core;

import android.os.Looper;
import android.util.SparseArray;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArraySet;

import org.checkerframework.checker.nullness.qual.RequiresNonNull;

public final class PlaybackEventCollector
		implements PlayerEventListener,MetadataOutput, VideoRendererListener, AudioRendererListener, BandwidthListener, MediaSourceListener {

	/**
	 * Scratch object that timeline.getPeriodByUid fills, also handed to periodQueue; each lookup
	 * overwrites it, so its fields must be read right after the call.
	 */
	public final PeriodFinder          periodFinder  ;
	/**
	 * Scratch object that timeline.getWindow fills in createEventTime; only its default position
	 * is read.
	 */
	public final WindowFinder          windowFinder  ;
	public final MediaPeriodQueue		periodQueue	  ;
	/**
	 * Last EventTime recorded for each event key; each put replaces the previous entry for that
	 * key.
	 */
	public final SparseArray<EventTime> eventTimesByType	;
	public ListenerSet<PlaybackListener> listeners;
	/**
	 * Stays null until assigned from outside; every EventTime builder dereferences it, so a
	 * callback that arrives before assignment throws NullPointerException.
	 */
	public Player player 		  ;
	public	      PlayerFlags 	 positionTracker;
	/**
	 * This class only ever clears it, on a position discontinuity whose reason is 1.
	 */
	public			   boolean 				  pendingSeek 	   ;

	private final Clock clock;

	/**
	 * Listeners are bound to the current looper, or the main looper when the calling thread has
	 * none, and clock is handed to the listener set and stamps each event's realtime.
	 */
	public PlaybackEventCollector(Clock clock) {
		this.clock = clock;
		Looper 			       looper  	   = Loopers.getCurrentOrMainLooper();
		IterationFinishedEvent 	       iterationFinished  = xk.g;
		CopyOnWriteArraySet<PlaybackListener> set 	   = new CopyOnWriteArraySet<PlaybackListener>();
		      listeners				   = new ListenerSet<PlaybackListener>(set,looper, clock, iterationFinished);
		            periodFinder 	   = new PeriodFinder()  		  ;
		          windowFinder 		   = new WindowFinder() 		  ;
		        periodQueue 			 	   = new MediaPeriodQueue(periodFinder)	  	;
		      eventTimesByType	   	   = new SparseArray<EventTime>();
	}

	@Override
	public final void notifySeekStarted(
			long seek,
			int type) {
		// Seek start is timed against the playing period; if there is none, the time falls back to
		// the player's current window with no period id.
		EventTime eventTime 	   = playingPeriodEventTime();
		cy event  = new cy(eventTime,0);
		// Every callback writes the map entry before queuing, so the entry for a key is already
		// updated when flushEvents runs.
		eventTimesByType.put(1026,eventTime);
		ListenerSet<PlaybackListener> listenerSet = listeners;
		      // Each callback queues and then calls flushEvents itself, instead of leaving the
		      // flush to a later callback.
		      listenerSet.queueEvent(1026							   ,event);
		     listenerSet.flushEvents();
	}

	@Override
	public final void notifySeekProcessed() {
		EventTime eventTime 	   = currentPlayerPeriodEventTime();
		y90 event  = new y90(eventTime,1);
		eventTimesByType.put(-1,eventTime);
		ListenerSet<PlaybackListener> listenerSet = listeners;
		      listenerSet.queueEvent(-1							   ,event);
		     listenerSet.flushEvents();
	}

	@Override
	public final void notifyBandwidthSample(
			int elapsedMs,
			long bytes,
			long bitrateEstimate
			) {
		// Bandwidth samples are timed against the reading period, not the current player period.
		EventTime eventTime 	   = readingPeriodEventTime();
		hz     event   = new hz(eventTime,5);
		eventTimesByType.put(1012,eventTime);
		ListenerSet<PlaybackListener> listenerSet = listeners;
		      listenerSet.queueEvent(1012							   ,event);
		     listenerSet.flushEvents();
	}

	@Override
	public final void notifyRenderedFirstFrame(
			Object output,
			long renderTimeMs
			) {
		EventTime eventTime 	   = readingPeriodEventTime();
		ox event   = new ox(eventTime,output,renderTimeMs);
		eventTimesByType.put(1027,eventTime);
		ListenerSet<PlaybackListener> listenerSet = listeners;
		      listenerSet.queueEvent(1027							   ,event);
		     listenerSet.flushEvents();
	}

	@Override
	public final void notifyPlaybackParametersChanged(
			PlaybackParameters params) {
		// Player-level changes such as playback parameters, repeat mode and commands use the
		// current player period that periodQueue tracks.
		EventTime eventTime 	   = currentPlayerPeriodEventTime();
		z0.a_2 event  = new z0.a_2(eventTime,params,2);
		eventTimesByType.put(14,eventTime);
		ListenerSet<PlaybackListener> listenerSet = listeners;
		      listenerSet.queueEvent(14							   ,event);
		     listenerSet.flushEvents();
	}

	@Override
	public final void notifyRepeatModeChanged(
			RepeatMode repeatMode) {
		EventTime eventTime 	   = currentPlayerPeriodEventTime();
		wd0  event   = new wd0(eventTime,repeatMode);
		eventTimesByType.put(12,eventTime);
		ListenerSet<PlaybackListener> listenerSet = listeners;
		listenerSet.queueEvent(12								,event);
		     listenerSet.flushEvents();
	}

	@Override
	public final void notifyAvailableCommandsChanged(
			Commands commands) {
		EventTime eventTime 	   = currentPlayerPeriodEventTime();
		rg  event   = new rg(eventTime,commands);
		eventTimesByType.put(13,eventTime);
		ListenerSet<PlaybackListener> listenerSet = listeners;
		listenerSet.queueEvent(13								,event);
		     listenerSet.flushEvents();
	}

	@Override
	public final void notifySkipSilenceChanged(
			boolean skipSilenceEnabled) {
		EventTime eventTime 	   = readingPeriodEventTime();
		xj0  event   = new xj0(eventTime,3);
		eventTimesByType.put(1017,eventTime);
		ListenerSet<PlaybackListener> listenerSet = listeners;
		listenerSet.queueEvent(1017								,event);
		     listenerSet.flushEvents();
	}

	@Override
	public final void notifyTimelineChanged(
			Timeline timeline,
			int reason) {
		MediaPeriodQueue mediaPeriodQueue = periodQueue;
		Player player = this.player;
		// getClass() acts as a null check, so a missing player throws NullPointerException here
		// before periodQueue is touched.
		player.getClass();
		      // The current player period is recomputed and the timelines are refreshed before the
		      // EventTime is built, so the event reflects the new timeline instead of the stale
		      // queue state.
		      mediaPeriodQueue.currentPlayerMediaPeriod    = MediaPeriodQueue.findCurrentPlayerMediaPeriod(player, mediaPeriodQueue.queue, mediaPeriodQueue.playingMediaPeriod, mediaPeriodQueue.period);
		      mediaPeriodQueue.updateTimelines(player.getCurrentTimeline());
		EventTime eventTime 	   = currentPlayerPeriodEventTime();
		xp event   = new xp(eventTime,1);
		eventTimesByType.put(0,eventTime);
		ListenerSet<PlaybackListener> listenerSet = listeners;
		      listenerSet.queueEvent(0							   ,event);
		     listenerSet.flushEvents();
	}

	@Override
	public final void notifyMediaItemTransition(
			MediaItem mediaItem,
			int reason) {
		EventTime eventTime 	   = currentPlayerPeriodEventTime();
		k2.x event   = new k2.x(eventTime,mediaItem,2);
		eventTimesByType.put(1,eventTime);
		ListenerSet<PlaybackListener> listenerSet = listeners;
		      listenerSet.queueEvent(1							   ,event);
		     listenerSet.flushEvents();
	}

	@Override
	public final void notifyTracksChanged(
			TrackGroupArray trackGroups,
			TrackSelectionArray trackSelections) {
		EventTime eventTime 	   = currentPlayerPeriodEventTime();
		ze0  event   = new ze0(eventTime,trackGroups,trackSelections);
		eventTimesByType.put( 2,eventTime);
		ListenerSet<PlaybackListener> listenerSet = listeners;
		      listenerSet.queueEvent( 2							   ,event);
		     listenerSet.flushEvents();
	}

	@Override
	public  final void notifyLoadStarted(
			int windowIndex,
			MediaPeriodId mediaPeriodId,
			LoadEventInfo loadEventInfo,
			MediaLoadData mediaLoadData
			) {
		// Load events carry their own window and period, so they are timed by
		// createEventTimeForWindow instead of by a tracked period.
		EventTime eventTime 	   = createEventTimeForWindow(windowIndex,mediaPeriodId);
		pq event   = new pq(eventTime,loadEventInfo,mediaLoadData);
		eventTimesByType.put(1000,eventTime);
		ListenerSet<PlaybackListener> listenerSet = listeners;
		      listenerSet.queueEvent(1000							   ,event);
		     listenerSet.flushEvents();
	}

	@Override
	public  final void notifyLoadCompleted(
			Format format,
			DecoderReuseEvaluation evaluation
			) {
		EventTime eventTime 	   = readingPeriodEventTime();
		dj0 event   = new dj0(eventTime,format,evaluation);
		eventTimesByType.put(1010,eventTime);
		ListenerSet<PlaybackListener> listenerSet = listeners;
		      listenerSet.queueEvent(1010						       ,event);
		     listenerSet.flushEvents();
	}

	@Override
	public final void notifyLoadCanceled(
			int windowIndex,
			MediaPeriodId mediaPeriodId,
			LoadEventInfo loadEventInfo,
			MediaLoadData mediaLoadData
			) {
		// Uses the same window-based timing as notifyLoadStarted.
		EventTime eventTime 	   = createEventTimeForWindow(windowIndex,mediaPeriodId);
		x10  event   = new x10(eventTime,loadEventInfo,mediaLoadData);
		eventTimesByType.put(1002,eventTime);
		ListenerSet<PlaybackListener> listenerSet = listeners;
		      listenerSet.queueEvent(1002,event);
		     listenerSet.flushEvents();
	}

	@Override
	public final void notifyLoadError(
			int windowIndex,
			MediaPeriodId mediaPeriodId,
			LoadEventInfo loadEventInfo,
			MediaLoadData mediaLoadData,
			IOException error,
			boolean wasCanceled) {
		EventTime eventTime 	   = createEventTimeForWindow(windowIndex,mediaPeriodId);
		w20 event   = new w20(eventTime,loadEventInfo,mediaLoadData,error,wasCanceled);
		eventTimesByType.put(1003,eventTime);
		ListenerSet<PlaybackListener> listenerSet = listeners;
		      listenerSet.queueEvent(1003							   ,event);
		     listenerSet.flushEvents();
	}

	@Override
	public final void notifyPlayerError(
			PlaybackException error) {
		EventTime eventTime 	   = null;
		// A PlayerException that names a media period is timed against that period, through a new
		// MediaPeriodId built from it; other errors, and ones with no period, fall back to the
		// current player period.
		if(error instanceof PlayerException) {
			PlayerException playerException = (PlayerException) error;
			if (playerException.mediaPeriodId != null) {
				eventTime = createEventTimeForPeriod(new MediaPeriodId(playerException.mediaPeriodId));
			}
		}
		if(eventTime 	== null) 	 eventTime = currentPlayerPeriodEventTime();
		sq event  = new sq(eventTime,error,1);
		eventTimesByType.put(10,eventTime);
		ListenerSet<PlaybackListener> listenerSet = listeners;
		      listenerSet.queueEvent(10							   ,event);
		     listenerSet.flushEvents();
	}

	@Override
	public final void notifyPlayWhenReadyChanged(
			boolean playing,
			int reason) {
		EventTime eventTime 	   = currentPlayerPeriodEventTime();
		y90 event  = new y90(eventTime,0);
		eventTimesByType.put(5,eventTime);
		ListenerSet<PlaybackListener> listenerSet  = listeners;
		      listenerSet.queueEvent( 5							    ,event);
		     listenerSet.flushEvents();
	}

	@Override
	public final void notifyPlaybackSuppressionChanged(
			int playbackSuppressionReason) {
		EventTime eventTime 	   = currentPlayerPeriodEventTime();
		wa0  event   = new wa0(eventTime,0);
		eventTimesByType.put(6,eventTime);
		ListenerSet<PlaybackListener> listenerSet  = listeners;
		      listenerSet.queueEvent( 6							    ,event);
		     listenerSet.flushEvents();
	}

	@Override
	public final void notifyIsPlayingChanged(
			boolean isPlaying,
			int reason
			) {
		EventTime eventTime 	   	   = currentPlayerPeriodEventTime();
		m80  event   					   = new m80(eventTime,0);
		eventTimesByType.put(-1,eventTime);
		ListenerSet<PlaybackListener> listenerSet = listeners;
		      listenerSet.queueEvent(-1       ,event);
		     listenerSet.flushEvents();
	}

	@Override
	public final void notifyPlaybackStateChanged(
			int state) {
		EventTime eventTime 	   = currentPlayerPeriodEventTime();
		f90 event  = new f90(eventTime,state);
		eventTimesByType.put(4,eventTime);
		ListenerSet<PlaybackListener> listenerSet  = listeners;
		listenerSet.queueEvent(4,event);
	     listenerSet.flushEvents();
	}

	@Override
	public final void notifyIsLoadingChanged(
			boolean isLoading) {
		EventTime eventTime 	   = currentPlayerPeriodEventTime();
		im0  event   = new im0(eventTime,2);
		eventTimesByType.put( 3,eventTime);
		ListenerSet<PlaybackListener> listenerSet  = listeners;
			  listenerSet.queueEvent( 3							    ,event);
		     listenerSet.flushEvents();
	}

	@Override
	public final void notifyLoadingChanged(
			boolean isLoading) {
		EventTime eventTime 	   = currentPlayerPeriodEventTime();
		d2.e_2 event  = new d2.e_2(eventTime,2);
		eventTimesByType.put( 7,eventTime);
		ListenerSet<PlaybackListener> listenerSet  = listeners;
			  listenerSet.queueEvent( 7							    ,event);
		     listenerSet.flushEvents();
	}

	@Override
	public final void notifyPositionDiscontinuity(
			PositionInfo oldPosition,
			PositionInfo newPosition,
			int reason) {
		// Reason 1 clears pendingSeek before anything else; any other reason leaves it unchanged.
		if(reason == 1)  pendingSeek	   = false;
		MediaPeriodQueue mediaPeriodQueue = periodQueue;
		Player player 			 		   = this.player;
		player.getClass();
		      // As in notifyTimelineChanged, the current player period is recomputed first, so the
		      // EventTime below uses the state after the discontinuity.
		      mediaPeriodQueue.currentPlayerMediaPeriod 	   = MediaPeriodQueue.findCurrentPlayerMediaPeriod(player,mediaPeriodQueue.queue, mediaPeriodQueue.playingMediaPeriod, mediaPeriodQueue.period);
		EventTime eventTime 	   = currentPlayerPeriodEventTime();
		n12 event   = new n12(eventTime,oldPosition,newPosition);
		eventTimesByType.put(11,eventTime);
		ListenerSet<PlaybackListener> listenerSet  = listeners;
			  listenerSet.queueEvent(11							   ,event);
		     listenerSet.flushEvents();
	}

	/**
	 * Builds an EventTime for a timeline, window and optional period, and pairs it with a snapshot
	 * of the player's current timeline, window, period, position and buffered duration. Callers
	 * must have checked the player for null, as the annotation requires.
	 */
	@RequiresNonNull("player")
	public final EventTime createEventTime(
			Timeline timeline,
			int		 windowIndex,
			MediaPeriodId mediaPeriodId) {
		// An empty timeline cannot hold the period, so the id is dropped and the ad branch is
		// skipped; this is how the Timeline.EMPTY fallbacks end up with no period.
		if(timeline.isEmpty())  mediaPeriodId = null ;
		long 						   realtimeMs  		 = clock.elapsedRealtime() ;
		// isInWindow holds only when the event's timeline equals the player's current one and the
		// window is the player's current window; it decides between a live position and a derived
		// one below.
		boolean isInWindow 				= timeline.equals(player.getCurrentTimeline())
				&& (windowIndex == player.getCurrentWindowIndex());
		long 	  eventPositionMs 			 ;
		// An ad only has a known position while it is the one being played.
		if(mediaPeriodId != null && mediaPeriodId.isAd())
		{
			// For example, an ad at group 0, index 1 gets the live position only while the player
			// is at group 0, index 1 of that same window; any other ad reads 0.
			if(isInWindow     && player.getCurrentAdGroupIndex() == mediaPeriodId.adGroupIndex
				  &&         player.getCurrentAdIndexInAdGroup() == mediaPeriodId.adIndexInAdGroup)
					  eventPositionMs = player.getCurrentPosition();
			else
			  	eventPositionMs	 = 0;
		}else if(isInWindow 	 ) {	 eventPositionMs 
													= player.getContentPosition(); 
													}
		else if (!timeline.isEmpty()) {
			// For a window the player is not in, the position is the window's default position.
			timeline.getWindow(windowIndex        , windowFinder,0L);
			// windowFinder is read straight after getWindow fills it, because the next lookup
			// overwrites it.
			eventPositionMs = TimeUtil.usToMs(windowFinder.defaultPositionUs);
		}else {
			// An empty timeline has no window to take a default position from, so the position is
			// 0.
			eventPositionMs = 0;
		}
		// These fields always describe what the player is doing now, whatever timeline and period
		// the event itself refers to.
		Timeline   currentTimeline  = player.getCurrentTimeline();
		int     currentWindowIndex 			 	   = player.getCurrentWindowIndex() ;
		return new EventTime(realtimeMs,timeline
								,windowIndex
								,mediaPeriodId
								,eventPositionMs
								,currentTimeline
								,currentWindowIndex
								,periodQueue.currentPlayerMediaPeriod
								,player.getCurrentPosition()
								,player.getTotalBufferedDuration());
	}

	public final EventTime currentPlayerPeriodEventTime() {
		return createEventTimeForPeriod(periodQueue.currentPlayerMediaPeriod);
	}

	/**
	 * Resolves a period id to the timeline periodQueue recorded for it and to that period's
	 * window, then builds the EventTime; a null id, or one with no recorded timeline, uses the
	 * player's current window and timeline instead.
	 */
	public final EventTime createEventTimeForPeriod(
			MediaPeriodId mediaPeriodId) {
		Player player = this.player;
		player.getClass();
		Timeline     timeline 			   = null;
		if(mediaPeriodId != null)  timeline = periodQueue.timelines.get(mediaPeriodId);
		if(mediaPeriodId != null && timeline != null ) {
			// periodFinder is shared scratch, so the window index is copied out at once.
			PeriodFinder period 		   = timeline.getPeriodByUid(mediaPeriodId.periodUid, periodFinder);
			int		windowIndex		   = period.windowIndex;
			return createEventTime(timeline
					   ,windowIndex
					   ,mediaPeriodId
					  );
		}else{
			int 		   windowIndex  = player.getCurrentWindowIndex()  ;
			Timeline currentTimeline 	   = player.getCurrentTimeline();
			// A window index past the end, such as index 3 when there are 2 windows, switches to
			// Timeline.EMPTY, so createEventTime reports position 0 and never reads a window that
			// does not exist.
			if(windowIndex 	>= currentTimeline.getWindowCount())
					currentTimeline	   = Timeline.EMPTY  		 ;
			return 					 createEventTime(currentTimeline, windowIndex, null);
		}

	}

	/**
	 * Times an event against the playing period, with the current-window fallback when there is
	 * none.
	 */
	public final EventTime playingPeriodEventTime() {
		return createEventTimeForPeriod(periodQueue.playingMediaPeriod);
	}

	public final EventTime readingPeriodEventTime() {
		return createEventTimeForPeriod(periodQueue.readingMediaPeriod);
	}

	/**
	 * Times events that arrive with an explicit window and an optional period. A period with a
	 * recorded timeline goes through createEventTimeForPeriod, which takes the window from the
	 * period and ignores windowIndex. Any other period is timed on Timeline.EMPTY, where
	 * createEventTime drops the id and reports position 0.
	 */
	public final EventTime createEventTimeForWindow(
			int 	windowIndex,
			MediaPeriodId mediaPeriodId) {
		Player player = this.player;
		player.getClass();
		if(mediaPeriodId != null) {
			Timeline timeline = periodQueue.timelines.get(mediaPeriodId);
			if(timeline 		!= null) 	return 	createEventTimeForPeriod(mediaPeriodId);
			else				 			return  createEventTime(Timeline.EMPTY,windowIndex, mediaPeriodId);
		}
		// Without a period id, the player's current timeline is used if it contains windowIndex,
		// and Timeline.EMPTY otherwise, as in createEventTimeForPeriod.
		Timeline   timeline             = player.getCurrentTimeline();
		if(windowIndex >= timeline.getWindowCount())
			timeline 	= Timeline.EMPTY  		;
		return  createEventTime(timeline,windowIndex,null);
	}

	@Override
	public final void notifyAudioInputFormatChanged(
			String   a,
			long 	 l1,
			long 	 l2) {
		// Renderer callbacks from here on mostly use the reading period;
		// notifyAudioSessionReleasedWithTime, notifyDroppedFrames and notifyDrmSessionReleased use
		// the playing period instead.
		EventTime eventTime 	   = readingPeriodEventTime();
		lr event  = new lr(eventTime,a,0);
		eventTimesByType.put(1021,eventTime);
		ListenerSet<PlaybackListener> listenerSet  = listeners;
		      listenerSet.queueEvent(1021                        ,event);
		     listenerSet.flushEvents();
	}

	@Override
	public final void notifyAudioPositionAdvanced(
			long timestamp) {
		EventTime eventTime 	   = readingPeriodEventTime();
		m80 event 	   = new m80(eventTime,1);
		eventTimesByType.put(1011,eventTime);
		ListenerSet<PlaybackListener> listenerSet  = listeners;
			 listenerSet.queueEvent(1011                      ,event);
		     listenerSet.flushEvents();
	}

	@Override
	public final void notifyAudioEnabled(
			DecoderCounters decoderCounters) {
		EventTime eventTime 	   = readingPeriodEventTime();
		mp event 	   = new mp(eventTime,decoderCounters);
		eventTimesByType.put(1008,eventTime);
		ListenerSet<PlaybackListener> listenerSet  = listeners;
			 listenerSet.queueEvent(1008                      ,event);
		     listenerSet.flushEvents();
	}

	@Override
	public final void notifyAudioSessionReleased(
			DecoderCounters decoderCounters) {
		EventTime eventTime 	   = readingPeriodEventTime();
		sq event 	   = new sq(eventTime,decoderCounters,0);
		eventTimesByType.put(1020,eventTime);
		ListenerSet<PlaybackListener> listenerSet  = listeners;
			 listenerSet.queueEvent(1020                      ,event);
		     listenerSet.flushEvents();
	}

	@Override
	public final void notifyAudioSessionReleasedWithTime(
			DecoderCounters decoderCounters) {
		// Uses the playing period, unlike the neighbouring audio callbacks.
		EventTime eventTime	   = playingPeriodEventTime();
		uv event 	   = new uv(eventTime,decoderCounters,0);
		eventTimesByType.put(1025,eventTime);
		ListenerSet<PlaybackListener> listenerSet  = listeners;
			 listenerSet.queueEvent(1025                      ,event);
		     listenerSet.flushEvents();
	}

	@Override
	public final void notifyAudioDecoderInitialized(
			String decoderName) {
		EventTime eventTime 	   = readingPeriodEventTime();
		k2.x event 	   = new k2.x(eventTime,decoderName,1);
		eventTimesByType.put(1024,eventTime);
		ListenerSet<PlaybackListener> listenerSet  = listeners;
			 listenerSet.queueEvent(1024                      ,event);
		     listenerSet.flushEvents();
	}

	@Override
	public final void notifyAudioDecoderInputFormatChanged(
			Format format,
			DecoderReuseEvaluation evaluation) {
		EventTime eventTime 	   = readingPeriodEventTime();
		et event 	   = new et(eventTime,format,evaluation);
		eventTimesByType.put(1022,eventTime);
		ListenerSet<PlaybackListener> listenerSet  = listeners;
			 listenerSet.queueEvent(1022                      ,event);
		     listenerSet.flushEvents();
	}

	@Override
	public final void notifyDeviceVolumeChanged(
			int volume,
			int muted) {
		EventTime eventTime 	   = readingPeriodEventTime();
		g1.a_2 event 	   = new g1.a_2(eventTime);
		eventTimesByType.put(1029,eventTime);
		ListenerSet<PlaybackListener> listenerSet  = listeners;
			 listenerSet.queueEvent(1029                      ,event);
		     listenerSet.flushEvents();
	}

	@Override
	public final void notifyVolumeChanged(
			float volume) {
		EventTime eventTime 	   = readingPeriodEventTime();
		xp event 	   = new xp(eventTime, 0);
		eventTimesByType.put(1019,eventTime);
		ListenerSet<PlaybackListener> listenerSet  = listeners;
			 listenerSet.queueEvent(1019                      ,event);
		     listenerSet.flushEvents();
	}

	@Override
	public final void notifyAudioDecoderReleased(
			String decoderName) {
		EventTime eventTime 	   = readingPeriodEventTime();
		r2.r0_2 event 	   = new r2.r0_2(eventTime,decoderName,2,null);
		eventTimesByType.put(1013,eventTime);
		ListenerSet<PlaybackListener> listenerSet  = listeners;
			 listenerSet.queueEvent(1013                      ,event);
		     listenerSet.flushEvents();
	}

	@Override
	public final void notifyDroppedFrames(
			int droppedFrameCount,
			long elapsedMs) {
		// Dropped frames are timed against the playing period.
		EventTime eventTime 	   = playingPeriodEventTime();
		eu event 	   = new eu(eventTime,droppedFrameCount,elapsedMs);
		eventTimesByType.put(1023,eventTime);
		ListenerSet<PlaybackListener> listenerSet  = listeners;
			 listenerSet.queueEvent(1023               	  ,event);
		     listenerSet.flushEvents();
	}

	@Override
	public final void notifyVideoInputFormatChanged(
			VideoSize format) {
		EventTime eventTime 	   = readingPeriodEventTime();
		z0.a_2 event 	   = new z0.a_2(eventTime,format,1);
		eventTimesByType.put(1028,eventTime);
		ListenerSet<PlaybackListener> listenerSet  = listeners;
			 listenerSet.queueEvent(1028               	  ,event);
		     listenerSet.flushEvents();
	}

	@Override
	public final void notifyVideoDecoderInitialized(
			String decoderName,
			long initializedTimestampMs,
			long initializationDurationMs) {
		EventTime eventTime 	   = readingPeriodEventTime();
		w1.d_2 event 	   = new w1.d_2(eventTime,decoderName);
		eventTimesByType.put(1009,eventTime);
		ListenerSet<PlaybackListener> listenerSet  = listeners;
			 listenerSet.queueEvent(1009               	  ,event);
		     listenerSet.flushEvents();
	}

	@Override
	public final void notifyDrmSessionReleased(
			DecoderCounters decoderCounters) {
		EventTime eventTime 	   = playingPeriodEventTime();
		p2_2 event 	   = new p2_2(eventTime,decoderCounters,1);
		eventTimesByType.put(1014,eventTime);
		ListenerSet<PlaybackListener> listenerSet  = listeners;
			 listenerSet.queueEvent(1014              	      ,event);
		     listenerSet.flushEvents();
	}

	@Override
	public final void notifyRendererError(
			Exception  error) {
		// Renderer, audio sink and DRM errors are timed against the reading period, unlike
		// notifyPlayerError, which can use the period named in the exception.
		EventTime eventTime 	   = readingPeriodEventTime();
		co event 	   = new co(eventTime,error);
		eventTimesByType.put(1018,eventTime);
		ListenerSet<PlaybackListener> listenerSet  = listeners;
		    	 listenerSet.queueEvent(1018               	  ,event);
		     listenerSet.flushEvents();
	}

	@Override
	public final void notifyAudioSinkError(
			Exception   error) {
		EventTime eventTime 	   = readingPeriodEventTime();
		uv event = new uv(eventTime,error,1);
		eventTimesByType.put(1038,eventTime);
		ListenerSet<PlaybackListener> listenerSet  = listeners;
		    	 listenerSet.queueEvent(1038              	      ,event);
		     listenerSet.flushEvents();
	}

	@Override
	public final void notifyDrmSessionError(
			Exception 	   error) {
		EventTime eventTime 	   	   = readingPeriodEventTime();
		bp event 	   = new bp(eventTime     ,error);
		eventTimesByType.put(1037,eventTime);
		ListenerSet<PlaybackListener> listenerSet  = listeners;
		    	 listenerSet.queueEvent(1037              	      ,event);
		     listenerSet.flushEvents();
	}

	@Override
	public final void notifyMediaPeriodCreated(
			int windowIndex,
			MediaPeriodId mediaPeriodId,
			LoadEventInfo loadEventInfo,
			MediaLoadData mediaLoadData)
	{
		// Media-source period callbacks use window-based timing, like the load callbacks.
		EventTime eventTime 	  = createEventTimeForWindow(windowIndex,mediaPeriodId);
		pv1 event  = new pv1(eventTime, loadEventInfo, mediaLoadData);
		eventTimesByType.put(1001,	eventTime);
		ListenerSet<PlaybackListener> listenerSet  = listeners;
			 listenerSet.queueEvent(1001           	 ,event);
		     listenerSet.flushEvents();
	}

	@Override
	public  final void notifyMediaPeriodReleased(
			int windowIndex,
			MediaPeriodId mediaPeriodId,
			MediaLoadData mediaLoadData)
		{
		EventTime eventTime 	  = createEventTimeForWindow(windowIndex,mediaPeriodId);
		fs event = new fs(eventTime, mediaLoadData);
		eventTimesByType.put(1004,	eventTime);
		ListenerSet<PlaybackListener> listenerSet  = listeners;
			 listenerSet.queueEvent(1004           	 ,event);
		     listenerSet.flushEvents();
	 }

	/**
	 * These three callbacks have empty bodies: they queue nothing and leave eventTimesByType
	 * unchanged.
	 */
	@Override
	public final void onSeekProcessed() {

	}

	@Override
	public final void onShuffleModeEnabledChanged(int i, boolean b) {

	}

	@Override
	public final void onMetadataChanged(Metadata mediaMetadata) {

	}

}
