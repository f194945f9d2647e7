/*
 * Loads track info for one path on a worker thread, keeping only a weak reference to the audio
 * logic object. The load goes ahead only if the path equals the playing path captured when the
 * task was built.
 */
package valsadex.UILogicHandleRelated.AudioPlayer.logic;

import java.lang.ref.WeakReference;

public class AudioPlayThreadHandle implements Runnable{

	String mAudioPath,mSavePath,mPlayingMuiscPath;
	boolean mIsLocal;
	protected WeakReference<AudioPlayUILogic> mAudioPlay;
	
	public AudioPlayThreadHandle(AudioPlayUILogic audioPaly, String audioPath,String playingMuiscPath,boolean isLocal) {
		super();
		this.mAudioPlay = new WeakReference<AudioPlayUILogic>(audioPaly);
		this.mAudioPath = audioPath;
		this.mPlayingMuiscPath=playingMuiscPath;
		this.mIsLocal=isLocal;
	}

	public void run() {
		try {				 
			if(mAudioPath.equals(mPlayingMuiscPath)){							
				mAudioPlay.get().lockDownlaodMusic(mAudioPath,mIsLocal);				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
