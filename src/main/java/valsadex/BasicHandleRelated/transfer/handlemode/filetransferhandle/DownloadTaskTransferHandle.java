/*
 * Downloads the current transfer file from the device to local storage, and for a move deletes the
 * source afterwards. startCopyTaskCommand picks a ranged or normal download by operate type. Each
 * sender then either issues a device command through wifiDJniDaoImpl, whose replies come back to
 * the recall methods, or sends an HTTP GET whose body writeExtendSd writes through a DocumentFile
 * tree. Both routes report progress through mCopyTaskTransferSpeed, the file's progress and
 * setTaskProgress, and both finish through downloadTaskFinishHandle or
 * delegate.finishCopyTaskCommandHandle. The codes they report are 0 for success, 1 for an error, 2
 * for a failed HTTP step or source delete, 3 for a pause and 4 for a cancel.
 */
package valsadex.BasicHandleRelated.transfer.handlemode.filetransferhandle;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.provider.DocumentFile;

import com.SelvoTro.Explorer.newfilerwapi.ApplySdcardPermission;
import com.SelvoTro.Explorer.newfilerwapi.FileMimeType;
import com.SelvoTro.Explorer.newfilerwapi.SystemUtil;
import com.wd.jnibean.recallhandle.RecallProgressInfo;
import com.wd.jnibean.taskreceive.TaskReceive;
import com.wd.jnibean.tasksend.TaskSend;

import valsadex.BasicHandleRelated.application.WDApplication;
import valsadex.BasicHandleRelated.common.utils.AppPathInfo;
import valsadex.BasicHandleRelated.common.utils.OkHttp3Util;
import valsadex.BasicHandleRelated.common.utils.UtilTools;
import valsadex.BasicHandleRelated.localmedia.data.operate.OperateLocalMedia;
import valsadex.BasicHandleRelated.sendcommandrelated.devicecommand.WifiDiskWebDavJNIDaoImpl;
import valsadex.BasicHandleRelated.userrecord.RegistDeviceUserInfoInStance;
import valsadex.LibRelated.communicatemodule.IRecallHandle;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 使用到的业务：下载、从设备复制到本地
 */

public class DownloadTaskTransferHandle extends FileCopyTaskTransferHandle implements IRecallHandle{

    /**
     * The same id is given when a download command is sent and when it is cancelled, so the cancel
     * refers to the running command.
     */
    private static final int TRANSFER_TASK_DOWNLOAD_TASK_COMMANDID=111;                         // 下载文件TaskCommandID

    /**
     * Set only on the HTTP route; it stays null for device-command downloads, so cancelling skips
     * it.
     */
    private Call mHttpCall;                                                                      // 外置sd卡下载的HTTP请求

    @Override
    public void startCopyTaskCommand() {

        if(mCurTransferFile.getOperateType()==2)  //拆图下载
        {

            sendDownloadRangeTaskCommand();
        }
        else  // 其他下载
        {

            sendDownloadTaskCommand();
        }

    }

    @Override
    public void sendCancelTaskCommand() {


        int commandType;
        // The cancel must name the same command type the download was started with, so the test on
        // operate type mirrors startCopyTaskCommand.
        if(mCurTransferFile.getOperateType()==2)  //拆图下载
        {
            commandType= WifiDiskWebDavJNIDaoImpl.DOWNLOAD_RANGE;

        }
        else                                                         // 其他下载
        {

            commandType=WifiDiskWebDavJNIDaoImpl.DOWNLOAD;
        }

        wifiDJniDaoImpl.cancelTask(this, commandType,TRANSFER_TASK_DOWNLOAD_TASK_COMMANDID);
        // A download over HTTP (the external SD card) stops with its request.
        if(mHttpCall!=null){
            mHttpCall.cancel();
        }

    }

    /**
     * 下载文件结束处理(包括发送命令删除源文件和直接通知UI)
     * @param downloadTaskResultType                 下载结果类型
     */
    private void downloadTaskFinishHandle(int downloadTaskResultType)
    {

        // For task type 4, success is not reported yet: the source is deleted first, and the
        // DELETE reply then reports code 0, or code 2 if the delete fails. Every other result is
        // passed to the delegate unchanged.
        if(downloadTaskResultType==0 && mCurTransferFile.getTaskType()==4)// 需要移动时,需要发送删除指令后,才算完成
        {


            sendDeleteOriginFileCommand();
        }
        else {

            delegate.finishCopyTaskCommandHandle(downloadTaskResultType);
        }



    }

    /**
     * 下载文件命令发送(无法直接检测目的文件夹是否可写，也没有检测磁盘空间)
     */
    private void sendDownloadTaskCommand() {


        // The device command is used when the save path lies under AppPathInfo.app_sdcard or when
        // SystemUtil.isAndroid5 is false; otherwise the file is fetched over HTTP from the
        // registered device's IP and port, with the file path appended as the URL path.
        String strFilePath= Uri.parse(mCurTransferFile.getFileFolder()+"/"+mCurTransferFile.getFileName()).toString();
        String strSavePath= Uri.parse(mCurTransferFile.getSaveFolder()+"/"+mCurTransferFile.getSaveName()).toString();

        if(strSavePath.contains(AppPathInfo.app_sdcard)||!SystemUtil.isAndroid5()){
            wifiDJniDaoImpl.sendDownloadCommand(this,strFilePath,strSavePath,TRANSFER_TASK_DOWNLOAD_TASK_COMMANDID);
        }else {
            String ip= RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getDeviceIP();
            int port=RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getPort();
            String downloadUrl="http://"+ip+":"+port+strFilePath;

            Request request=new Request.Builder().url(downloadUrl).build();
            // The request runs asynchronously; its result arrives in the callback field, which
            // writes the body with writeExtendSd.
            mHttpCall=OkHttp3Util.getInstance().enqueue(request,callback);
        }

    }
    /**
     *  目标网络回调监听 写外置sd卡实现
     */
    private Callback callback=new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
            // A failed HTTP request is reported with code 2, not with the general error code 1. A
            // request stopped by pause or cancel gives 3 or 4, as the device's downloads do.
            delegate.finishCopyTaskCommandHandle(mIsPauseTask ? 3 : mIsCancelTask ? 4 : 2);
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // An error status (such as a missing file) and a failed read or write end the task as
            // a failed request does; nothing of an error reply is written.
            try {
                if(!response.isSuccessful()){
                    response.close();
                    throw new IOException("HTTP "+response.code());
                }
                writeExtendSd(response);
            } catch (IOException e) {
                onFailure(call, e);
            }
        }
    };


    /**
     * 拆图下载命令发送
     */
    private void  sendDownloadRangeTaskCommand() {


        // Uses the same route choice as sendDownloadTaskCommand, but the device route sends the
        // ranged command; the HTTP route is identical for both download kinds.
        String strFilePath= Uri.parse(mCurTransferFile.getFileFolder()+"/"+mCurTransferFile.getFileName()).toString();
        String strSavePath= Uri.parse(mCurTransferFile.getSaveFolder()+"/"+mCurTransferFile.getSaveName()).toString();

        if(strSavePath.contains(AppPathInfo.app_sdcard)||!SystemUtil.isAndroid5()){
            wifiDJniDaoImpl.sendDownloadRangeCommand(this,strFilePath,strSavePath,TRANSFER_TASK_DOWNLOAD_TASK_COMMANDID);
        }else{            //android5.0+外置sd卡
            String ip= RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getDeviceIP();
            int port=RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getPort();
            String downloadUrl="http://"+ip+":"+port+strFilePath;
            Request request=new Request.Builder().url(downloadUrl).build();
            mHttpCall=OkHttp3Util.getInstance().enqueue(request,callback);
        }

    }


    /**
     * 删除原文件命令
     */
    private void sendDeleteOriginFileCommand() {


        // Only the source path is needed; the reply returns to this object as a DELETE task.
        String strFilePath= Uri.parse(mCurTransferFile.getFileFolder()+"/"+mCurTransferFile.getFileName()).toString();

        wifiDJniDaoImpl.deleteFile(strFilePath,this);

    }


    /**
     * 更新媒体库
     */
    public void updateMediaLib(String savePath,String saveName){
        // The file is decoded into a bitmap and inserted as a new image titled saveName with an
        // empty description.
        Bitmap bitmap = BitmapFactory.decodeFile(savePath);
        MediaStore.Images.Media.insertImage(WDApplication.getInstance().getApplicationContext().getContentResolver(), bitmap, saveName, "");
        // Only the system may announce a mounted card (Android 4.4 on), so the saved file is scanned.
        OperateLocalMedia.getInstance().updateMediaSqlite(WDApplication.getInstance().getApplicationContext(), savePath);
    }

    /**
     * 根据savePath更新媒体库
     * @param savePath 下载图片路径
     */
    private void updateLocalMediaLib(String savePath){
        // A path under /mnt/sdcard is rewritten onto the external storage directory before the
        // scan; for example /mnt/sdcard/a.jpg becomes that directory plus /a.jpg.
        String mntroot="/mnt/sdcard";
        if(savePath.contains(mntroot)){
            String root= android.os.Environment.getExternalStorageDirectory().toString();
            savePath=root+savePath.substring(mntroot.length());
        }
        // The path is converted with UtilTools.getInfoUTF8toStr before being handed to the media
        // database update.
        OperateLocalMedia.getInstance()
                .updateMediaSqlite(WDApplication.getInstance().getApplicationContext(),
                        UtilTools.getInfoUTF8toStr(savePath));
    }
    @Override
    public void recallHandleSuccess(TaskSend tasksend, TaskReceive taskreceive) {


        if(delegate!=null) {

            if (tasksend.getTaskSendInfo().getTaskTypeID() == WifiDiskWebDavJNIDaoImpl.DOWNLOAD)     //普通下载文件
            {

                // The media database is updated before the finish handling, so the saved file is
                // registered even when a move still has to delete its source.
                String savePath= Uri.parse(mCurTransferFile.getSaveFolder()+"/"+mCurTransferFile.getSaveName()).toString();
                updateLocalMediaLib(savePath);

                downloadTaskFinishHandle(0);// 正常下载Success

            }

            else if (tasksend.getTaskSendInfo().getTaskTypeID() == WifiDiskWebDavJNIDaoImpl.DOWNLOAD_RANGE)     //拆图下载文件
            {

                String savePath= Uri.parse(mCurTransferFile.getSaveFolder()+"/"+mCurTransferFile.getSaveName()).toString();
                updateLocalMediaLib(savePath);

                downloadTaskFinishHandle(0);   // 拆图下载Success

            }


            else if (tasksend.getTaskSendInfo().getTaskTypeID() == WifiDiskWebDavJNIDaoImpl.DELETE)     //删除指令
            {

                // Reached only from the move path in downloadTaskFinishHandle, so a successful
                // delete completes the move.
                delegate.finishCopyTaskCommandHandle(0);      //  移动文件成功的完事标准

            }
        }
    }

    @Override
    public void recallHandleError(TaskSend tasksend, TaskReceive taskreceive) {


        if(delegate!=null) {

            if (tasksend.getTaskSendInfo().getTaskTypeID() == WifiDiskWebDavJNIDaoImpl.DOWNLOAD) //普通下载文件
            {
                // Both download kinds map an error the same way: pause gives 3, cancel gives 4,
                // anything else gives 1. These codes never trigger the source delete.
                if(mIsPauseTask)   //暂停错误
                {

                    downloadTaskFinishHandle(3);
                }
                else if(mIsCancelTask)      //取消错误
                {

                    downloadTaskFinishHandle(4);
                }
                else          //其他错误
                {

                    downloadTaskFinishHandle(1);
                }


            }
            else if (tasksend.getTaskSendInfo().getTaskTypeID() == WifiDiskWebDavJNIDaoImpl.DOWNLOAD_RANGE) //拆图下载文件
            {


                if(mIsPauseTask)   //暂停错误
                {

                    downloadTaskFinishHandle(3);
                }
                else if(mIsCancelTask)      //取消错误
                {

                    downloadTaskFinishHandle(4);
                }
                else          //其他错误
                {

                    downloadTaskFinishHandle(1);
                }

            }
            else if (tasksend.getTaskSendInfo().getTaskTypeID() == WifiDiskWebDavJNIDaoImpl.DELETE) //删除指令
            {


                delegate.finishCopyTaskCommandHandle(2);       //  移动文件无法删除源文件
            }
        }


    }

    @Override
    public void recallHandleException(TaskSend tasksend, TaskReceive taskreceive) {


        // Exceptions are handled exactly as error replies.
        recallHandleError(tasksend,taskreceive);

    }

    @Override
    public void recallHandleProcess(TaskSend tasksend, TaskReceive taskreceive) {


        // Only the two download kinds carry RecallProgressInfo; DELETE replies have no progress to
        // show.
        if(tasksend.getTaskSendInfo().getTaskTypeID() ==WifiDiskWebDavJNIDaoImpl.DOWNLOAD  ||  tasksend.getTaskSendInfo().getTaskTypeID() ==WifiDiskWebDavJNIDaoImpl.DOWNLOAD_RANGE) // 普通下载文件||拆图下载文件
        {
            RecallProgressInfo recallProgressInfo=(RecallProgressInfo)taskreceive.getReceiveData();

            mCopyTaskTransferSpeed=recallProgressInfo.getPorgress();

            mCurTransferFile.setProgerss(mCopyTaskTransferSpeed);
            setTaskProgress(mCopyTaskTransferSpeed);
        }

    }

    /**
     * 写入sd卡
     * @param response
     */
    private void writeExtendSd(Response response) throws IOException {
        long culDownloadSize=0;
        String header=response.header("Content-Length");
        // A reply with no Content-Length (chunked) has no known total.
        long totalDownloadSize=header==null?-1:Long.parseLong(header);
        ResponseBody responseBody=response.body();
        InputStream is=null;
        OutputStream os=null;
        try{
            if(responseBody!=null){
                is=responseBody.byteStream();
            }
            DocumentFile root=ApplySdcardPermission.getInstance().getRootDocumentFile();
            if(root!=null){
                // extensd/12.jpg
                String strSavePath= Uri.parse(mCurTransferFile.getSaveFolder()+"/"+mCurTransferFile.getSaveName()).toString();
                // The save path is decoded with UtilTools.getUTF8CodeInfoFromURL, and the
                // EXTENDSD_PATH prefix is removed so that the rest can be walked segment by
                // segment from the granted root DocumentFile.
                strSavePath= UtilTools.getUTF8CodeInfoFromURL(strSavePath);
                String path=strSavePath.substring(AppPathInfo.EXTENDSD_PATH.length());
                String[] folders=path.split("/");
                DocumentFile documentFile=root;
                // Each segment is looked up under the current node with findFile; existing
                // folders, and an existing file of the same name, are reused rather than created
                // again.
                for (String folder : folders) {
                    DocumentFile temp=null;
                    if(documentFile!=null){
                       temp= documentFile.findFile(folder);
                    }
                    if(temp!=null){
                        documentFile=temp;
                    }
                    else {
                        if(documentFile!=null){
                            // A missing folder is created with createDirectory and the file (the
                            // last segment) with createFile, using the MIME type of the save name.
                            // If that returns null, the task ends with code 2 and returns early,
                            // and the finally block still closes the input stream.
                            documentFile = folder != folders[folders.length - 1] ? documentFile.createDirectory(folder) : documentFile.createFile(FileMimeType.getMIMEType(mCurTransferFile.getSaveName()), folder);
                        }
                        if(documentFile==null){
                            delegate.finishCopyTaskCommandHandle(2);
                            return;
                        }
                    }
                }
                ContentResolver contentResolver=WDApplication.getInstance().getContentResolver();
                if(documentFile!=null){
                    os=contentResolver.openOutputStream(documentFile.getUri());
                }
                // Copies in 16 KB chunks and recomputes the percentage after each chunk, so
                // progress callbacks fire once per chunk.
                byte[]bt=new byte[16*1024];
                int c;
                if(is!=null&&os!=null){
                    while((c=is.read(bt))>0){
                        os.write(bt,0,c);
                        culDownloadSize+=c;
                        mCopyTaskTransferSpeed=getProcess(culDownloadSize,totalDownloadSize);
                        mCurTransferFile.setProgerss(mCopyTaskTransferSpeed);
                        setTaskProgress(mCopyTaskTransferSpeed);
                    }
                }

                downloadTaskFinishHandle(0);
            }
            else {
                // Without a granted root DocumentFile nothing can be written, so the task ends
                // with the general error code 1.
                downloadTaskFinishHandle(1);
            }
        }finally {
            // Both streams are closed on every exit, including the early return when a folder or
            // the file cannot be created.
            if(is!=null){
                is.close();
            }
            if(os!=null){
                os.close();
            }
        }

    }
    /**
     * 将下载的百分比数据保留两位小数
     * @param culSize 当前已下载
     * @param TotalSize 总大小
     * @return
     */
    private int getProcess(long culSize,long TotalSize){
        // With no known total, no share is given.
        if(TotalSize<=0){
            return 0;
        }
        // The share is rounded to two decimals before scaling. For example, 1234 of 5000 gives
        // 0.2468, formatted as "0.25", which yields 25.
        float num=(float)culSize/TotalSize;
        DecimalFormat df=new DecimalFormat("0.00");
        String s=df.format(num);
        double pro=Double.parseDouble(s);
        int processResult= (int) (pro*100);
        // Rounding can show 100 before the end: 999 of 1000 gives 0.999, formatted as "1.00",
        // which yields 100. This check turns that into 99, so only a complete download shows 100.
        if(processResult==100){
            if(culSize>=TotalSize){
                processResult=100;
            }else {
                processResult=99;
            }
        }
        return processResult;
    }
}
