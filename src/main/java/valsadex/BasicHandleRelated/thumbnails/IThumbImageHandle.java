/*
 * The stages of a thumbnail job: beginThreadToGenerateFileThumbImage receives the file node, the
 * object to notify and the parser handle. With type 1, ThumbImageGenerateThreadHandle.run then
 * calls beginGenerateThumbImageHandleForFileNode on the worker thread, and
 * finishGenerateThumbImageHandle closes the job.
 */
package valsadex.BasicHandleRelated.thumbnails;

import valsadex.BasicHandleRelated.filesourcemanage.filenodemanage.FileNode;

/**
 * The steps of making one file's thumbnail.
 */
public interface IThumbImageHandle {

	public void beginThreadToGenerateFileThumbImage(FileNode fileNode,
			Object notifyDelegate, ThumbImageParserHandle parserHandle);

	public void beginGenerateThumbImageHandleForFileNode();

	public void finishGenerateThumbImageHandle(int isGeneSuccessful);

	public void beginGenerateThumbImageHandleForLocalFile();

	public int generateThumbImageForPictureFile(String originalFilePath, String thumbFilePath);

	public int generateThumbImageForMP3File(String originalFilePath, String thumbFilePath);

	public int generateThumbImageForVideoFile(String originalFilePath, String thumbFilePath);
}
