package valsadex.LibRelated.communicatemodule;

import com.wd.jnibean.taskreceive.TaskReceive;
import com.wd.jnibean.tasksend.TaskSend;

/**
 * Receives the device's replies to a command, on the main looper.
 */
public interface IRecallHandle {

	public void recallHandleSuccess(TaskSend tasksend, TaskReceive taskreceive);

	public void recallHandleProcess(TaskSend tasksend, TaskReceive taskreceive);

	public void recallHandleError(TaskSend tasksend, TaskReceive taskreceive);

	public void recallHandleException(TaskSend tasksend, TaskReceive taskreceive);
}
