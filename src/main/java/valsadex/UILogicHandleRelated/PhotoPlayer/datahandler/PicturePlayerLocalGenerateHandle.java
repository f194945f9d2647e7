package valsadex.UILogicHandleRelated.PhotoPlayer.datahandler;

/**
 * Local variant: the picture is on the phone, so the base handle's local steps are all it needs.
 */
public class PicturePlayerLocalGenerateHandle extends PicturePlayerGenerateHandle {
}
