package app.core;

import android.os.Looper;
import android.util.SparseArray;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArraySet;

import org.checkerframework.checker.nullness.qual.RequiresNonNull;

/**
 * Translates player, renderer, bandwidth and media-source callbacks into listener events, each
 * stamped with an EventTime and filed under an integer event type.
 */
public final class PlaybackEventCollector
		implements PlayerEventListener,MetadataOutput, VideoRendererListener, AudioRendererListener, BandwidthListener, MediaSourceListener {

	public final PeriodFinder          periodFinder  ;
	public final WindowFinder          windowFinder  ;
	public final MediaPeriodQueue		periodQueue	  ;
	/**
	 * Holds the most recent EventTime per event type; every notify method overwrites its type's
	 * entry before queueing the event.
	 */
	public final SparseArray<EventTime> eventTimesByType	;
	public ListenerSet<PlaybackListener> listeners;
	/**
	 * Not set by the constructor; every path that builds an EventTime calls getClass() on it
	 * first, so those paths throw if it is still null.
	 */
	public Player player 		  ;
	public	      PlayerFlags 	 positionTracker;
	/**
	 * Cleared when a position discontinuity arrives with reason 1; nothing shown here sets it.
	 */
	public			   boolean 				  pendingSeek 	   ;

	private final Clock clock;

	/**
	 * Listeners are bound to the current looper, or the main looper when the calling thread has
	 * none, and b is handed to the listener set and stamps each event's realtime.
	 */
	public PlaybackEventCollector(Clock b) {
		clock = b;
		Looper 			       lo  	   = Loopers.getCurrentOrMainLooper();
		IterationFinishedEvent 	       fullInstance  = xk.g;
		CopyOnWriteArraySet<PlaybackListener> set 	   = new CopyOnWriteArraySet<PlaybackListener>();
		      listeners				   = new ListenerSet<PlaybackListener>(set,lo, b, fullInstance);
		            periodFinder 	   = new PeriodFinder()  		  ;
		          windowFinder 		   = new WindowFinder() 		  ;
		        // The period queue shares periodFinder with this class, so both fill the same
		        // period object during lookups.
		        periodQueue 			 	   = new MediaPeriodQueue(periodFinder)	  	;
		      eventTimesByType	   	   = new SparseArray<EventTime>();
	}

	@Override
	public final void notifySeekStarted(
			long seek,
			int type) {
		// Seek start is stamped against playingMediaPeriod, not against the current player period.
		EventTime eventTime 	   = lastPlaybackEventTime();
		cy x  = new cy(eventTime,0);
		// Each notify method records the time, queues the event and then flushes, so listeners
		// have the event before the method returns.
		eventTimesByType.put(1026,eventTime);
		ListenerSet<PlaybackListener> s = listeners;
		      s.queueEvent(1026							   ,x);
		     s.flushEvents();
	}

	@Override
	public final void notifySeekProcessed() {
		EventTime eventTime 	   = currentPlaybackEventTime();
		y90 x  = new y90(eventTime,1);
		// Type -1 is shared with notifyIsPlayingChanged, so either event can overwrite the other's
		// stored time.
		eventTimesByType.put(-1,eventTime);
		ListenerSet<PlaybackListener> s = listeners;
		      s.queueEvent(-1							   ,x);
		     s.flushEvents();
	}

	@Override
	public final void notifyBandwidthSample(
			int elapsedMs,
			long bytes,
			long bitrateEstimate
			) {
		// Bandwidth samples are stamped against readingMediaPeriod.
		EventTime eventTime 	   = currentPeriodEventTime();
		hz     x   = new hz(eventTime,5);
		eventTimesByType.put(1012,eventTime);
		ListenerSet<PlaybackListener> s = listeners;
		      s.queueEvent(1012							   ,x);
		     s.flushEvents();
	}

	@Override
	public final void notifyRenderedFirstFrame(
			Object output,
			long renderTimeMs
			) {
		EventTime eventTime 	   = currentPeriodEventTime();
		ox x   = new ox(eventTime,output,renderTimeMs);
		eventTimesByType.put(1027,eventTime);
		ListenerSet<PlaybackListener> s = listeners;
		      s.queueEvent(1027							   ,x);
		     s.flushEvents();
	}

	@Override
	public final void notifyPlaybackParametersChanged(
			PlaybackParameters params) {
		EventTime eventTime 	   = currentPlaybackEventTime();
		z0.a_2 x  = new z0.a_2(eventTime,params,2);
		eventTimesByType.put(14,eventTime);
		ListenerSet<PlaybackListener> s = listeners;
		      s.queueEvent(14							   ,x);
		     s.flushEvents();
	}

	@Override
	public final void notifyRepeatModeChanged(
			RepeatMode repeatMode) {
		EventTime eventTime 	   = currentPlaybackEventTime();
		wd0  x   = new wd0(eventTime,repeatMode);
		eventTimesByType.put(12,eventTime);
		ListenerSet<PlaybackListener> s = listeners;
		s.queueEvent(12								,x);
		     s.flushEvents();
	}

	@Override
	public final void notifyAvailableCommandsChanged(
			Commands commands) {
		EventTime eventTime 	   = currentPlaybackEventTime();
		rg  x   = new rg(eventTime,commands);
		eventTimesByType.put(13,eventTime);
		ListenerSet<PlaybackListener> s = listeners;
		s.queueEvent(13								,x);
		     s.flushEvents();
	}

	@Override
	public final void notifySkipSilenceChanged(
			boolean skipSilenceEnabled) {
		EventTime eventTime 	   = currentPeriodEventTime();
		xj0  x   = new xj0(eventTime,3);
		eventTimesByType.put(1017,eventTime);
		ListenerSet<PlaybackListener> s = listeners;
		s.queueEvent(1017								,x);
		     s.flushEvents();
	}

	@Override
	public final void notifyTimelineChanged(
			Timeline timeline,
			int reason) {
		// The current player period must be recomputed and the timelines updated before the
		// EventTime is built, or the event would carry the period from before the timeline change.
		MediaPeriodQueue mediaPeriodQueue = periodQueue;
		Player p = player;
		// Throws NullPointerException here if no player has been set.
		p.getClass();
		Player player 			    = p;
		      mediaPeriodQueue.currentPlayerMediaPeriod    = MediaPeriodQueue.findCurrentPlayerMediaPeriod(player, mediaPeriodQueue.queue, mediaPeriodQueue.playingMediaPeriod, mediaPeriodQueue.period);
		      mediaPeriodQueue.updateTimelines(player.getCurrentTimeline());
		EventTime eventTime 	   = currentPlaybackEventTime();
		xp x   = new xp(eventTime,1);
		eventTimesByType.put(0,eventTime);
		ListenerSet<PlaybackListener> s = listeners;
		      s.queueEvent(0							   ,x);
		     s.flushEvents();
	}

	@Override
	public final void notifyMediaItemTransition(
			MediaItem mediaItem,
			int reason) {
		EventTime eventTime 	   = currentPlaybackEventTime();
		k2.x x   = new k2.x(eventTime,mediaItem,2);
		eventTimesByType.put(1,eventTime);
		ListenerSet<PlaybackListener> s = listeners;
		      s.queueEvent(1							   ,x);
		     s.flushEvents();
	}

	@Override
	public final void notifyTracksChanged(
			TrackGroupArray syntaxTrackInfos,
			TrackSelectionArray trackDataSource) {
		EventTime eventTime 	   = currentPlaybackEventTime();
		ze0  x   = new ze0(eventTime,syntaxTrackInfos,trackDataSource);
		eventTimesByType.put( 2,eventTime);
		ListenerSet<PlaybackListener> s = listeners;
		      s.queueEvent( 2							   ,x);
		     s.flushEvents();
	}

	@Override
	public  final void notifyLoadStarted(
			int windowIndex,
			MediaPeriodId mediaPeriodId,
			LoadEventInfo loadEventInfo,
			MediaLoadData mediaLoadData
			) {
		// Load callbacks carry their own window and period, so the time is built from those, not
		// from the player's current state.
		EventTime eventTime 	   = createEventTimeForWindow(windowIndex,mediaPeriodId);
		pq x   = new pq(eventTime,loadEventInfo,mediaLoadData);
		eventTimesByType.put(1000,eventTime);
		ListenerSet<PlaybackListener> s = listeners;
		      s.queueEvent(1000							   ,x);
		     s.flushEvents();
	}

	@Override
	public  final void notifyLoadCompleted(
			Format format,
			DecoderReuseEvaluation evaluation
			) {
		EventTime eventTime 	   = currentPeriodEventTime();
		dj0 x   = new dj0(eventTime,format,evaluation);
		eventTimesByType.put(1010,eventTime);
		ListenerSet<PlaybackListener> s = listeners;
		      s.queueEvent(1010						       ,x);
		     s.flushEvents();
	}

	@Override
	public final void notifyLoadCanceled(
			int windowIndex,
			MediaPeriodId mediaPeriodId,
			LoadEventInfo loadEventInfo,
			MediaLoadData mediaLoadData
			) {
		EventTime eventTime 	   = createEventTimeForWindow(windowIndex,mediaPeriodId);
		x10  x   = new x10(eventTime,loadEventInfo,mediaLoadData);
		eventTimesByType.put(1002,eventTime);
		ListenerSet<PlaybackListener> s = listeners;
		      s.queueEvent(1002,x);
		     s.flushEvents();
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
		w20 x   = new w20(eventTime,loadEventInfo,mediaLoadData,error,wasCanceled);
		eventTimesByType.put(1003,eventTime);
		ListenerSet<PlaybackListener> s = listeners;
		      s.queueEvent(1003							   ,x);
		     s.flushEvents();
	}

	@Override
	public final void notifyPlayerError(
			PlaybackException error) {
		// A PlayerException that names a period is stamped against that period (wrapped in a new
		// MediaPeriodId); any other error falls back to the current playback time.
		EventTime eventTime 	   = null;
		if(error instanceof PlayerException) {
			PlayerException xe = (PlayerException) error;
			if (xe.mediaPeriodId != null) {
				eventTime = createEventTimeForPeriod(new MediaPeriodId(xe.mediaPeriodId));
			}
		}
		if(eventTime 	== null) 	 eventTime = currentPlaybackEventTime();
		sq x  = new sq(eventTime,error,1);
		eventTimesByType.put(10,eventTime);
		ListenerSet<PlaybackListener> s = listeners;
		      s.queueEvent(10							   ,x);
		     s.flushEvents();
	}

	@Override
	public final void notifyPlayWhenReadyChanged(
			boolean playing,
			int reason) {
		EventTime eventTime 	   = currentPlaybackEventTime();
		y90 x  = new y90(eventTime,0);
		eventTimesByType.put(5,eventTime);
		ListenerSet<PlaybackListener> s  = listeners;
		      s.queueEvent( 5							    ,x);
		     s.flushEvents();
	}

	@Override
	public final void notifyPlaybackSuppressionChanged(
			int playbackSuppressionReason) {
		EventTime eventTime 	   = currentPlaybackEventTime();
		wa0  x   = new wa0(eventTime,0);
		eventTimesByType.put(6,eventTime);
		ListenerSet<PlaybackListener> s  = listeners;
		      s.queueEvent( 6							    ,x);
		     s.flushEvents();
	}

	@Override
	public final void notifyIsPlayingChanged(
			boolean isPlaying,
			int reason
			) {
		EventTime eventTime 	   	   = currentPlaybackEventTime();
		m80  x   					   = new m80(eventTime,0);
		// Type -1 is also used by notifySeekProcessed.
		eventTimesByType.put(-1,eventTime);
		ListenerSet<PlaybackListener> s = listeners;
		      s.queueEvent(-1       ,x);
		     s.flushEvents();
	}

	@Override
	public final void notifyPlaybackStateChanged(
			int state) {
		EventTime eventTime 	   = currentPlaybackEventTime();
		f90 x  = new f90(eventTime,state);
		eventTimesByType.put(4,eventTime);
		ListenerSet<PlaybackListener> s  = listeners;
		s.queueEvent(4,x);
	     s.flushEvents();
	}

	@Override
	public final void notifyIsLoadingChanged(
			boolean isLoading) {
		EventTime eventTime 	   = currentPlaybackEventTime();
		im0  x   = new im0(eventTime,2);
		eventTimesByType.put( 3,eventTime);
		ListenerSet<PlaybackListener> s  = listeners;
			  s.queueEvent( 3							    ,x);
		     s.flushEvents();
	}

	@Override
	public final void notifyLoadingChanged(
			boolean isLoading) {
		EventTime eventTime 	   = currentPlaybackEventTime();
		d2.e_2 x  = new d2.e_2(eventTime,2);
		eventTimesByType.put( 7,eventTime);
		ListenerSet<PlaybackListener> s  = listeners;
			  s.queueEvent( 7							    ,x);
		     s.flushEvents();
	}

	@Override
	public final void notifyPositionDiscontinuity(
			PositionInfo oldPosition,
			PositionInfo newPosition,
			int reason) {
		// Reason 1 ends any pending seek; other reasons leave pendingSeek unchanged.
		if(reason == 1)  pendingSeek	   = false;
		MediaPeriodQueue mediaPeriodQueue = periodQueue;
		Player player 			 		   = this.player;
		player.getClass();
		      // The current player period is refreshed before the EventTime is built, so the event
		      // reflects the position after the discontinuity.
		      mediaPeriodQueue.currentPlayerMediaPeriod 	   = MediaPeriodQueue.findCurrentPlayerMediaPeriod(player,mediaPeriodQueue.queue, mediaPeriodQueue.playingMediaPeriod, mediaPeriodQueue.period);
		EventTime eventTime 	   = currentPlaybackEventTime();
		n12 x   = new n12(eventTime,oldPosition,newPosition);
		eventTimesByType.put(11,eventTime);
		ListenerSet<PlaybackListener> s  = listeners;
			  s.queueEvent(11							   ,x);
		     s.flushEvents();
	}

	/**
	 * Builds an EventTime for a timeline/window/period and also records the player's current
	 * timeline, window, period, position and total buffered duration.
	 */
	@RequiresNonNull("player")
	public final EventTime createEventTime(
			Timeline timeline,
			int		 windowIndex,
			MediaPeriodId mediaPeriodId) {
		// A period cannot exist in an empty timeline, so the id is dropped.
		if(true == timeline.isEmpty())  mediaPeriodId = null ;
		long 						   realtimeMs  		 = clock.elapsedRealtime() ;
		// The event is "in the current window" only when both the timeline and the window index
		// match what the player is showing.
		int isInWindow 					= (timeline.equals(player.getCurrentTimeline())
				&& (windowIndex == player.getCurrentWindowIndex()))
							 ?				1 : 0;
		long 	  eventPositionMs 			 ;
		// An ad only has a known position while it is the one being played.
		if(mediaPeriodId != null && mediaPeriodId.isAd())
		{
			// The live position is used only when the player is on this exact ad group and ad
			// index; any other ad reports 0.
			if(isInWindow != 0     && player.getCurrentAdGroupIndex() == mediaPeriodId.adGroupIndex
				  &&         player.getCurrentAdIndexInAdGroup() == mediaPeriodId.adIndexInAdGroup)
					  eventPositionMs = player.getCurrentPosition();
			else
			  	eventPositionMs	 = 0;
		}else if(isInWindow != 0 	 ) {	 eventPositionMs 
													= player.getContentPosition(); 
													}
		else if (!timeline.isEmpty()) {
			// For a window the player is not in, the position is the window's default position.
			timeline.getWindow(windowIndex        , windowFinder,0L);
			eventPositionMs = TimeUtil.usToMs(windowFinder.defaultPositionUs);
		}else {
			eventPositionMs = 0;
		}
		Timeline   currentTimeline  = player.getCurrentTimeline();
		int     currentWindowIndex 			 	   = player.getCurrentWindowIndex() ;
		EventTime timeInterface 			  				   = 
		new EventTime(realtimeMs,timeline
								,windowIndex
								,mediaPeriodId
								,eventPositionMs
								,currentTimeline
								,currentWindowIndex
								,periodQueue.currentPlayerMediaPeriod
								,player.getCurrentPosition()
								,player.getTotalBufferedDuration());
		return timeInterface;
	}

	/**
	 * The time for the period the player currently considers current.
	 */
	public final EventTime currentPlaybackEventTime() {
		MediaPeriodId periodId = periodQueue.currentPlayerMediaPeriod;
		return createEventTimeForPeriod(periodId);
	}

	/**
	 * Uses the period's own timeline when the queue knows it. Otherwise it falls back to the
	 * player's current window, using an empty timeline if that window index is out of range.
	 */
	public final EventTime createEventTimeForPeriod(
			MediaPeriodId eventTime) {
		Player player = this.player;
		player.getClass();
		Timeline     timeline 			   = null;
		// A null id, or an id with no known timeline, takes the fallback branch.
		if(eventTime != null)  timeline = periodQueue.timelines.get(eventTime);
		if(eventTime != null && timeline != null ) {
			Timeline    timeline2      = timeline;
			MediaPeriodId eventtime2     = eventTime;
			PeriodFinder period 		   = timeline2.getPeriodByUid(eventtime2.periodUid, periodFinder);
			int		windowIndex		   = period.windowIndex;
			EventTime eventTime2       = createEventTime(timeline2
					   ,windowIndex
					   ,eventtime2
					  );
			return eventTime2;
		}else{
			int 		   windowIndex  = player.getCurrentWindowIndex()  ;
			Timeline timeline2 	   = player.getCurrentTimeline();
			// Guards against a stale window index, for example window 3 in a timeline with 2
			// windows.
			if(windowIndex 	>= timeline2.getWindowCount())
					timeline2	   = Timeline.EMPTY  		 ;
			return 					 createEventTime(timeline2, windowIndex, null);
		}

	}

	/**
	 * The time for playingMediaPeriod.
	 */
	public final EventTime lastPlaybackEventTime() {
		MediaPeriodId periodId = periodQueue.playingMediaPeriod;
		return createEventTimeForPeriod(periodId);
	}

	/**
	 * The time for readingMediaPeriod.
	 */
	public final EventTime currentPeriodEventTime() {
		MediaPeriodId periodId = periodQueue.readingMediaPeriod;
		return createEventTimeForPeriod(periodId);
	}

	/**
	 * With a period id, the known timeline is used, or an empty timeline when the id is unknown.
	 * Without one, the player's current timeline is used if windowIndex is within it.
	 */
	public final EventTime createEventTimeForWindow(
			int 	windowIndex,
			MediaPeriodId eventTime) {
		Player player = this.player;
		player.getClass();
		if(eventTime != null) {
			Timeline timeline = periodQueue.timelines.get(eventTime);
			if(timeline 		!= null) 	return 	createEventTimeForPeriod(eventTime);
			else				 			return  createEventTime(Timeline.EMPTY,windowIndex, eventTime);
		}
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
		EventTime eventTime 	   = currentPeriodEventTime();
		lr x  = new lr(eventTime,a,0);
		eventTimesByType.put(1021,eventTime);
		ListenerSet<PlaybackListener> s  = listeners;
		      s.queueEvent(1021                        ,x);
		     s.flushEvents();
	}

	@Override
	public final void notifyAudioPositionAdvanced(
			long timestamp) {
		EventTime eventTime 	   = currentPeriodEventTime();
		m80 x 	   = new m80(eventTime,1);
		eventTimesByType.put(1011,eventTime);
		ListenerSet<PlaybackListener> s  = listeners;
			 s.queueEvent(1011                      ,x);
		     s.flushEvents();
	}

	@Override
	public final void notifyAudioEnabled(
			DecoderCounters decoderCounters) {
		EventTime eventTime 	   = currentPeriodEventTime();
		mp x 	   = new mp(eventTime,decoderCounters);
		eventTimesByType.put(1008,eventTime);
		ListenerSet<PlaybackListener> s  = listeners;
			 s.queueEvent(1008                      ,x);
		     s.flushEvents();
	}

	@Override
	public final void notifyAudioSessionReleased(
			DecoderCounters decoderCounters) {
		EventTime eventTime 	   = currentPeriodEventTime();
		sq x 	   = new sq(eventTime,decoderCounters,0);
		eventTimesByType.put(1020,eventTime);
		ListenerSet<PlaybackListener> s  = listeners;
			 s.queueEvent(1020                      ,x);
		     s.flushEvents();
	}

	@Override
	public final void notifyAudioSessionReleasedWithTime(
			DecoderCounters decoderCounters) {
		EventTime eventTimes	   = lastPlaybackEventTime();
		uv x 	   = new uv(eventTimes,decoderCounters,0);
		eventTimesByType.put(1025,eventTimes);
		ListenerSet<PlaybackListener> s  = listeners;
			 s.queueEvent(1025                      ,x);
		     s.flushEvents();
	}

	@Override
	public final void notifyAudioDecoderInitialized(
			String decoderName) {
		EventTime eventTime 	   = currentPeriodEventTime();
		k2.x x 	   = new k2.x(eventTime,decoderName,1);
		eventTimesByType.put(1024,eventTime);
		ListenerSet<PlaybackListener> s  = listeners;
			 s.queueEvent(1024                      ,x);
		     s.flushEvents();
	}

	@Override
	public final void notifyAudioDecoderInputFormatChanged(
			Format bytexx,
			DecoderReuseEvaluation bytexx2) {
		EventTime eventTime 	   = currentPeriodEventTime();
		et x 	   = new et(eventTime,bytexx,bytexx2);
		eventTimesByType.put(1022,eventTime);
		ListenerSet<PlaybackListener> s  = listeners;
			 s.queueEvent(1022                      ,x);
		     s.flushEvents();
	}

	@Override
	public final void notifyDeviceVolumeChanged(
			int volume,
			int muted) {
		EventTime eventTime 	   = currentPeriodEventTime();
		g1.a_2 x 	   = new g1.a_2(eventTime);
		eventTimesByType.put(1029,eventTime);
		ListenerSet<PlaybackListener> s  = listeners;
			 s.queueEvent(1029                      ,x);
		     s.flushEvents();
	}

	@Override
	public final void notifyVolumeChanged(
			float volume) {
		EventTime eventTime 	   = currentPeriodEventTime();
		xp x 	   = new xp(eventTime, 0);
		eventTimesByType.put(1019,eventTime);
		ListenerSet<PlaybackListener> s  = listeners;
			 s.queueEvent(1019                      ,x);
		     s.flushEvents();
	}

	@Override
	public final void notifyAudioDecoderReleased(
			String decoderName) {
		EventTime eventTime 	   = currentPeriodEventTime();
		r2.r0_2 x 	   = new r2.r0_2(eventTime,decoderName,2,null);
		eventTimesByType.put(1013,eventTime);
		ListenerSet<PlaybackListener> s  = listeners;
			 s.queueEvent(1013                      ,x);
		     s.flushEvents();
	}

	@Override
	public final void notifyDroppedFrames(
			int droppedFrameCount,
			long elapsedMs) {
		EventTime eventTime 	   = lastPlaybackEventTime();
		eu x 	   = new eu(eventTime,droppedFrameCount,elapsedMs);
		eventTimesByType.put(1023,eventTime);
		ListenerSet<PlaybackListener> s  = listeners;
			 s.queueEvent(1023               	  ,x);
		     s.flushEvents();
	}

	@Override
	public final void notifyVideoInputFormatChanged(
			VideoSize format) {
		EventTime eventTime 	   = currentPeriodEventTime();
		z0.a_2 x 	   = new z0.a_2(eventTime,format,1);
		eventTimesByType.put(1028,eventTime);
		ListenerSet<PlaybackListener> s  = listeners;
			 s.queueEvent(1028               	  ,x);
		     s.flushEvents();
	}

	@Override
	public final void notifyVideoDecoderInitialized(
			String decoderName,
			long initializedTimestampMs,
			long initializationDurationMs) {
		EventTime eventTime 	   = currentPeriodEventTime();
		w1.d_2 x 	   = new w1.d_2(eventTime,decoderName);
		eventTimesByType.put(1009,eventTime);
		ListenerSet<PlaybackListener> s  = listeners;
			 s.queueEvent(1009               	  ,x);
		     s.flushEvents();
	}

	@Override
	public final void notifyDrmSessionReleased(
			DecoderCounters decoderCounters) {
		EventTime eventTime 	   = lastPlaybackEventTime();
		p2_2 x 	   = new p2_2(eventTime,decoderCounters,1);
		eventTimesByType.put(1014,eventTime);
		ListenerSet<PlaybackListener> s  = listeners;
			 s.queueEvent(1014              	      ,x);
		     s.flushEvents();
	}

	@Override
	public final void notifyRendererError(
			Exception  error) {
		EventTime eventTime 	   = currentPeriodEventTime();
		co x 	   = new co(eventTime,error);
		eventTimesByType.put(1018,eventTime);
		ListenerSet<PlaybackListener> s  = listeners;
		    	 s.queueEvent(1018               	  ,x);
		     s.flushEvents();
	}

	@Override
	public final void notifyAudioSinkError(
			Exception   error) {
		EventTime eventTime 	   = currentPeriodEventTime();
		uv x = new uv(eventTime,error,1);
		eventTimesByType.put(1038,eventTime);
		ListenerSet<PlaybackListener> s  = listeners;
		    	 s.queueEvent(1038              	      ,x);
		     s.flushEvents();
	}

	@Override
	public final void notifyDrmSessionError(
			Exception 	   eventTime) {
		EventTime eventTime2 	   	   = currentPeriodEventTime();
		bp x 	   = new bp(eventTime2     ,eventTime);
		eventTimesByType.put(1037,eventTime2);
		ListenerSet<PlaybackListener> s  = listeners;
		    	 s.queueEvent(1037              	      ,x);
		     s.flushEvents();
	}

	@Override
	public final void notifyMediaPeriodCreated(
			int i,
			MediaPeriodId id,
			LoadEventInfo loadEventInfo,
			MediaLoadData mediaLoadData)
	{
		EventTime eventTime 	  = createEventTimeForWindow(i,id);
		pv1 x  = new pv1(eventTime, loadEventInfo, mediaLoadData);
		eventTimesByType.put(1001,	eventTime);
		ListenerSet<PlaybackListener> s  = listeners;
			 s.queueEvent(1001           	 ,x);
		     s.flushEvents();
	}

	@Override
	public  final void notifyMediaPeriodReleased(
			int i,
			MediaPeriodId id,
			MediaLoadData ka)
		{
		EventTime eventTime 	  = createEventTimeForWindow(i,id);
		fs x = new fs(eventTime, ka);
		eventTimesByType.put(1004,	eventTime);
		ListenerSet<PlaybackListener> s  = listeners;
			 s.queueEvent(1004           	 ,x);
		     s.flushEvents();
	 }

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
