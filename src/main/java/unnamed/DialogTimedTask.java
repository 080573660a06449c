package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javafx.application.Platform;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * Runs work on the FX application thread and waits for its result, keeping the AWT event loop
 * alive with an invisible modal dialog while waiting.
 */
public class DialogTimedTask<T> {
	/**
	 * Run the given work on the FX thread and wait for its result.  Throws an IllegalStateException if the work
	 * has not started within the timeout.
	 */
	public T await(long timeout, TimeUnit unit) throws Exception {
		CountDownLatch start=new CountDownLatch(1);
		Counter2[] gps=PlainTreeTable.getTableOwner();
		//acts as a flag for if the await has timed out
		AtomicBoolean cancelled=new AtomicBoolean(false);
		//invisible modal dialog that keeps the AWT event loop running while waiting
		JDialog d=new JDialog();
		d.setModal(true);
		d.setUndecorated(true);
		if(d.getGraphicsConfiguration().getDevice().isWindowTranslucencySupported(java.awt.GraphicsDevice.WindowTranslucency.TRANSLUCENT)) d.setOpacity(0);
		d.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		CountDownLatch e=new CountDownLatch(1);
		FutureTask<T> fxTask=new FutureTask<>(()->{
			synchronized(start) {
				if(cancelled.get()) return null;
				start.countDown();
			}
			try {
				return awaitResult.call();
			} finally {
				e.await();
				SwingUtilities.invokeLater(()->d.setVisible(false));
			}
		});
		Platform.runLater(fxTask);
		boolean b=start.await(timeout,unit);
		if(!b)
			//re-check under the lock so the work cannot start once the await is cancelled
			synchronized(start) {
				if(!start.await(0L,TimeUnit.MILLISECONDS)) {
					cancelled.set(true);
					throw new IllegalStateException(messages[0]);
				}
			}
		try {
			SwingUtilities.invokeLater(()->e.countDown());
			d.setVisible(true);
			d.dispose();
			T result;
			try {
				result=fxTask.get();
			} catch(ExecutionException e2) {
				Throwable cause=e2.getCause();
				try {
					if(cause instanceof Exception) throw (Exception)cause;
				} catch(ExecutionException caught) {
					throw passThrough(caught);
				}
				if(cause instanceof Error) throw (Error)cause;
				throw new AssertionError(messages[1],cause);
			}
			if(Counter2.getMode() != 0) PlainTreeTable.setTableOwner(new Counter2[3]);
			return result;
		} catch(IllegalStateException ise) {
			throw passThrough(ise);
		}
	}
	
	private static Exception passThrough(Exception ex) {
		return ex;
	}
	
	private final Callable<T> awaitResult;
	final ChooserDialogs owner;
	private static final String[] messages;
	public DialogTimedTask(ChooserDialogs owner, Callable<T> awaitResult) {
		this.owner=owner;
		this.awaitResult=awaitResult;
	}
	
	static {
		String[] decoded=new String[2];
		int count=0;
		String encoded=";v\u0014Z\nY\u000e\u0003q\u0016Z\u001aQ\u001c\u0004>\u0015\u0013\n\u0010\u0001\u0000jQ\u001c\u0007^\u0006\u001cvQ\u0013\u0000\u0010\u001b\u0006s\u0014T#:p\u0014\u0002\u001eU\u000c\u001b{\u0015Z\u000bB\u001d\u0000lQ\u0013\u0000\u0010\u001b\u0007{Q\u001e\u0007Q\u0003\u0000yQ\u000e\u000fC\u0004";
		int encodedLength=encoded.length();
		char segmentLength='\'';
		int offset=-1;
		for(;;) {
			offset++;
			char[] chars=encoded.substring(offset,offset+segmentLength).toCharArray();
			int pos=0;
			//each character is xored with the seed and a key that cycles every 7 positions
			do {
				int mask;
				switch(pos%7) {
				case 0:
					mask=37;
					break;
				case 1:
					mask=84;
					break;
				case 2:
					mask=59;
					break;
				case 3:
					mask=48;
					break;
				case 4:
					mask=36;
					break;
				case 5:
					mask=122;
					break;
				default:
					mask=37;
					break;
				}
				chars[pos]=(char)(chars[pos]^(74^mask));
				pos++;
			} while(pos<chars.length);
			decoded[count++]=new String(chars).intern();
			if((offset+=segmentLength)<encodedLength) {
				segmentLength=encoded.charAt(offset);
				continue;
			}
			break;
		}
		messages=decoded;
	}
}
