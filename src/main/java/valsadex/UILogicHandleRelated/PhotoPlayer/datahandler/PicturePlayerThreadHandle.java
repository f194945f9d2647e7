package valsadex.UILogicHandleRelated.PhotoPlayer.datahandler;

/**
 * A worker thread's body: type 1 prepares the generate handle's picture, type 2 lets the parser
 * handle pick the next picture.
 */
public class PicturePlayerThreadHandle implements Runnable {

	private Object mHandle;
	private int mHandleType;

	public PicturePlayerThreadHandle(Object handle, int handleType) {
		mHandle = handle;
		mHandleType = handleType;
	}

	@Override
	public void run() {
		if (mHandleType == 1) {
			((PicturePlayerGenerateHandle) mHandle).beginGeneratePictureHandleForFileNodePicture();
		} else if (mHandleType == 2) {
			((PicturePlayerParserHandle) mHandle).beginPictureHandle();
		}
	}
}
