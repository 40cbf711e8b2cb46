/*
 * Runs on the PushExecutor thread: the message handles itself, and the numeric result goes to the
 * executor's listener.
 */
package us.renbenix.push;

class PushEventTask implements Runnable {

	final PushExecutor owner;

	private PushMessage message;

	PushEventTask(PushExecutor owner, PushMessage message) {
		this.owner = owner;
		this.message = message;
	}

	@Override
	public void run() {
		if(message != null){
			try{
				PushResult result = message.onPushEvent();
				// The listener is read at run time, so one set after submit still gets the result;
				// a null result reports nothing.
				if(owner.listener != null && result != null){
		    		owner.listener.onResult(result.getValue());
		    	}
			}catch(Exception e) {
                e.printStackTrace();
			}
		}
	}

}
