/*
 * Copies or moves the current transfer file inside the device and follows its progress by polling.
 * startCopyTaskCommand sends a copy or move command through wifiDJniDaoImpl, passing this object
 * as the callback. Any success or error reply to that command calls acceptCopySpeedForTimer, which
 * queries the copy speed after a pause. Each speed reply either ends the task through
 * delegate.finishCopyTaskCommandHandle or stores the progress and schedules the next query. The
 * inherited mIsPauseTask and mIsCancelTask flags decide the code sent when the task ends without
 * success.
 */
package valsadex.BasicHandleRelated.transfer.handlemode.filetransferhandle;

import android.net.Uri;

import com.wd.jnibean.receivestruct.receivewebdavstruct.ReceiveCopyFileSpeed;
import com.wd.jnibean.taskreceive.TaskReceive;
import com.wd.jnibean.tasksend.TaskSend;

import valsadex.BasicHandleRelated.sendcommandrelated.devicecommand.WifiDiskWebDavJNIDaoImpl;
import valsadex.LibRelated.communicatemodule.IRecallHandle;

/**
 * 使用到的业务：设备内复制、移动
 */

public class DeviceCopyTaskTransferHandle extends FileCopyTaskTransferHandle implements IRecallHandle {


    private final static int REQUEST_COPYSPEED_TIMER=3000;   //请求设备内复制速度的时间间隔(毫秒)


    /**
     * Task types other than 5 and 6 send no command, so no reply arrives and polling never starts.
     */
    @Override
    public void startCopyTaskCommand() {

        if(mCurTransferFile.getTaskType()== 5)  //设备复制
        {

            sendDeviceCopyFileCommand();
        }
        else if(mCurTransferFile.getTaskType()== 6)  //设备移动
        {

            sendDeviceMoveFileCommand();
        }
    }

    @Override
    public void sendCancelTaskCommand() {


        // The cancel names the task by the same source and destination paths that the copy or move
        // command was sent with, each built as folder plus "/" plus name.
        String strFilePath= Uri.parse(mCurTransferFile.getFileFolder()+"/"+mCurTransferFile.getFileName()).toString();
        String strSavePath= Uri.parse(mCurTransferFile.getSaveFolder()+"/"+mCurTransferFile.getSaveName()).toString();

        wifiDJniDaoImpl.sendCancelTranslateCommand(this,strFilePath,strSavePath,18);

    }


    @Override
    public void acceptCopySpeedForTimer() {


        // Each call starts one new thread that waits REQUEST_COPYSPEED_TIMER (3000 ms) and sends
        // one speed query. Polling goes on only because every non-final speed reply and an error
        // reply to the copy or move command call this method again.
        Thread thread=new Thread(new Runnable() {
            // Runs on its own thread, so the 3000 ms sleep never blocks the caller, which may be a
            // reply callback.
            @Override
            public void run() {

                try {
                    Thread.sleep(REQUEST_COPYSPEED_TIMER);
                    sendGetDeviceCopyFileSpeedCommand();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();



    }

    /**
     * 复制文件指令发送(无法直接检测目的文件夹是否可写，也没有检测磁盘空间)
     */
    public void sendDeviceCopyFileCommand() {


        // The source path comes from the file folder and file name, and the destination from the
        // save folder and save name; the speed query rebuilds both paths the same way.
        String strFilePath= Uri.parse(mCurTransferFile.getFileFolder()+"/"+mCurTransferFile.getFileName()).toString();
        String strSavePath= Uri.parse(mCurTransferFile.getSaveFolder()+"/"+mCurTransferFile.getSaveName()).toString();

        wifiDJniDaoImpl.sendCopyFileCommand(this, strFilePath, strSavePath, 10);

    }


    /**
     * 移动文件指令发送(无法直接检测目的文件夹是否可写，也没有检测磁盘空间)
     */
    public void sendDeviceMoveFileCommand() {


        String strFilePath= Uri.parse(mCurTransferFile.getFileFolder()+"/"+mCurTransferFile.getFileName()).toString();
        String strSavePath= Uri.parse(mCurTransferFile.getSaveFolder()+"/"+mCurTransferFile.getSaveName()).toString();


        wifiDJniDaoImpl.sendMoveFileCommand(this, strFilePath,strSavePath,15);


    }


    /**
     * 获取设备内复制速度
     */
    public void  sendGetDeviceCopyFileSpeedCommand()
    {


        // Called only from the timer thread in acceptCopySpeedForTimer; the reply comes back to
        // recallHandleSuccess or recallHandleError as COPY_SPEED.
        String strFilePath= Uri.parse(mCurTransferFile.getFileFolder()+"/"+mCurTransferFile.getFileName()).toString();
        String strSavePath= Uri.parse(mCurTransferFile.getSaveFolder()+"/"+mCurTransferFile.getSaveName()).toString();

        wifiDJniDaoImpl.sendCopyFileSpeed(this,strFilePath,strSavePath);
    }

    /**
     * 复制/移动结束处理(暂停、取消或出错)
     */
    private void cancelTranslateFinishHandle()
    {

        // Pause is checked before cancel, so a task with both flags set ends with code 3; with
        // neither flag set it ends with the general error code 1.
        if(mIsPauseTask)   //暂停错误
        {

            delegate.finishCopyTaskCommandHandle(3);
        }
        else if(mIsCancelTask)      //取消错误
        {

            delegate.finishCopyTaskCommandHandle(4);
        }
        else          //其他错误
        {


            delegate.finishCopyTaskCommandHandle(1);
        }
    }

    @Override
    public void recallHandleSuccess(TaskSend tasksend, TaskReceive taskreceive) {

        // With no delegate, no reply is acted on and polling is not rescheduled, so the task stops
        // silently.
        if(delegate!=null) {

            if (tasksend.getTaskSendInfo().getTaskTypeID() == WifiDiskWebDavJNIDaoImpl.COPY) //复制/移动文件
            {

               // Success of the copy or move command only means it was accepted; completion is
               // learned from the speed replies that follow.
               acceptCopySpeedForTimer();

            }
            else if (tasksend.getTaskSendInfo().getTaskTypeID() == WifiDiskWebDavJNIDaoImpl.MOVE)   //复制/移动文件
            {

               acceptCopySpeedForTimer();

            }
            else if (tasksend.getTaskSendInfo().getTaskTypeID() == WifiDiskWebDavJNIDaoImpl.COPY_SPEED)         //设备内复制速度
            {

                ReceiveCopyFileSpeed receiveCopyFileSpeed=(ReceiveCopyFileSpeed)taskreceive.getReceiveData();

                // Speed status 0 ends the task as a pause, cancel or error according to the flags.
                // Status 1 reports success with code 0. Any other status means the copy is still
                // running.
                if(receiveCopyFileSpeed.getStatus()==0)
                {

                    cancelTranslateFinishHandle();
                }
                else if(receiveCopyFileSpeed.getStatus()==1)
                {

                    delegate.finishCopyTaskCommandHandle(0);
                }
                else
                {

                    // The reply's process value becomes the progress of the task, for example 40,
                    // and is kept both on the file and in the inherited task progress before the
                    // next query is scheduled.
                    mCopyTaskTransferSpeed=receiveCopyFileSpeed.getProcess();

                    mCurTransferFile.setProgerss(mCopyTaskTransferSpeed);
                    setTaskProgress(mCopyTaskTransferSpeed);

                    acceptCopySpeedForTimer();
                }

            }
            else if (tasksend.getTaskSendInfo().getTaskTypeID() == WifiDiskWebDavJNIDaoImpl.CANCEL_COPY)   // 取消移动事件
            {

            }
        }
    }

    @Override
    public void recallHandleError(TaskSend tasksend, TaskReceive taskreceive) {


        // Error replies to the copy or move command start polling, so the outcome is decided by a
        // later speed reply with status 0 or 1. An error reply to the speed query ends the task,
        // as status 0 does. A cancel reply (2123) does nothing here.
        if (tasksend.getTaskSendInfo().getTaskTypeID() == WifiDiskWebDavJNIDaoImpl.COPY) //复制/移动文件
        {

           acceptCopySpeedForTimer();


        }
        else if (tasksend.getTaskSendInfo().getTaskTypeID() == WifiDiskWebDavJNIDaoImpl.MOVE)   //复制/移动文件
        {

            acceptCopySpeedForTimer();

        }

        else if (tasksend.getTaskSendInfo().getTaskTypeID() == WifiDiskWebDavJNIDaoImpl.COPY_SPEED)         //设备内复制速度
        {

            cancelTranslateFinishHandle();

        }

        else if (tasksend.getTaskSendInfo().getTaskTypeID() == WifiDiskWebDavJNIDaoImpl.CANCEL_COPY)    // 取消移动事件
        {

        }

    }

    @Override
    public void recallHandleException(TaskSend tasksend, TaskReceive taskreceive) {

        // Exceptions follow the same path as error replies.
        recallHandleError(tasksend,taskreceive);

    }

    /**
     * Device copies report progress only through the polled speed replies, so progress callbacks
     * are ignored.
     */
    @Override
    public void recallHandleProcess(TaskSend tasksend, TaskReceive taskreceive) {


    }
}
