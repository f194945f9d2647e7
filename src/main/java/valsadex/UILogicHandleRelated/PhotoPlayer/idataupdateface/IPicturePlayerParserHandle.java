package valsadex.UILogicHandleRelated.PhotoPlayer.idataupdateface;

import java.util.List;

import valsadex.BasicHandleRelated.filesourcemanage.filenodemanage.FileNode;
import valsadex.UILogicHandleRelated.PhotoPlayer.emue.ThumbHandlerType;

/**
 * Walks the pictures around the shown one and hears how each one ended.
 */
public interface IPicturePlayerParserHandle {

	public void beginFileArrayPictureHandleProcess(List<FileNode> fileBeans, int beginNodeIndex);

	public void alterPictureHandleValue(int begin);

	public void finishGenePictureForFile(ThumbHandlerType thumbHandlerType);
}
