/*
 * Declares the generating side of preparing one picture. One call starts a thread for a file, its
 * index and the parser handle to report to, and another call hands back how it ended as a
 * ThumbExitType.
 */
package valsadex.UILogicHandleRelated.PhotoPlayer.idataupdateface;

import valsadex.BasicHandleRelated.filesourcemanage.filenodemanage.FileNode;
import valsadex.UILogicHandleRelated.PhotoPlayer.datahandler.PicturePlayerParserHandle;
import valsadex.UILogicHandleRelated.PhotoPlayer.emue.ThumbExitType;

/**
 * The steps of preparing one picture for the player.
 */
public interface IPictureHandler {

	public void beginThreadToGenerateFilePicture(FileNode fileBean, int fileIndex,
			PicturePlayerParserHandle parserHandle);

	public void finishGeneratePictureHandle(ThumbExitType isGeneSuccessful);

	public void beginGeneratePictureHandleForFileNodePicture();

	public void beginGeneratePictureHandleForLocalFile();
}
