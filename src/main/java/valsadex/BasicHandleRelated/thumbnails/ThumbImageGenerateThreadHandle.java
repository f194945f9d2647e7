package valsadex.BasicHandleRelated.thumbnails;

/**
 * The worker thread's body: type 1 makes the thumbnail of the handle's file node.
 */
public class ThumbImageGenerateThreadHandle implements Runnable {

	private IThumbImageHandle mThumbImageHandle;
	private int mHandleType;

	public ThumbImageGenerateThreadHandle(IThumbImageHandle thumbImageHandle, int handleType) {
		mThumbImageHandle = thumbImageHandle;
		mHandleType = handleType;
	}

	@Override
	public void run() {
		if (mHandleType == 1) {
			mThumbImageHandle.beginGenerateThumbImageHandleForFileNode();
		}
	}
}
