package app.sms;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Timer;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.rms.RecordStore;

/**
 * Form that confirms a request and starts a verification download; state is 0 before OK is pressed
 * and 2 once startVerification has run.
 */
public final class VerifyForm implements Runnable, CommandListener
{
	byte state;
	AppController appController;
	boolean needsVerify;
	private String deviceId;
	private String promptText = "短信服务点播（点“确定”后如出现联网提示，请选择移动梦网cmwap接入，此处为联网验证环节，不收取费用）";
	DownloadTask controller;
	Timer ticker;
	private CountdownTask countdownTask;
	Form form;
	StringItem statusItem;
	StringItem selectedItem;
	StringItem feeItem;
	StringItem methodItem;
	Command okCommand;
	Command backCommand;
	int retryMode;

	VerifyForm(AppController appController)
	{
		needsVerify = true;
		controller = new DownloadTask(appController);
		this.appController = appController;
		form = new Form(appController.title);
		statusItem = new StringItem("", "");
		selectedItem = new StringItem("您已选择：", "");
		feeItem = new StringItem("资费：", "");
		methodItem = new StringItem("获得方式：", promptText);
		okCommand = new Command("确定", Command.OK, 0);
		backCommand = new Command("返回", Command.BACK, 0);
		form.append(statusItem);
		form.addCommand(okCommand);
		form.addCommand(backCommand);
		form.append(selectedItem);
		form.append(feeItem);
		form.append(methodItem);
		form.setCommandListener(this);
		// Read the stored device id; if missing, create one from the clock and store it
		try
		{
			RecordStore recordStore;
			// Opening with create set to false makes a missing store throw, so a first run falls
			// into the catch and creates the id there.
			byte[] buffer = (recordStore = RecordStore.openRecordStore(this.appController.appId + ".uid", false)).getRecord(1);
			ByteArrayInputStream byteStream = new ByteArrayInputStream(buffer);
			DataInputStream dataStream = new DataInputStream(byteStream);
			String uid = dataStream.readUTF();
			dataStream.close();
			byteStream.close();
			recordStore.closeRecordStore();
			deviceId = uid;
		}
		catch (Exception e)
		{
			// The fallback id is the current time in milliseconds written as a string of decimal
			// digits.
			deviceId = new StringBuffer().append(System.currentTimeMillis()).toString();
			try
			{
				RecordStore recordStore = RecordStore.openRecordStore(this.appController.appId + ".uid", true);
				ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
				DataOutputStream dataStream = new DataOutputStream(byteStream);
				dataStream.writeUTF(deviceId);
				byte[] stream = byteStream.toByteArray();
				dataStream.close();
				byteStream.close();
				// Record ids start at 1, so an empty store gets record 1 from addRecord and a
				// non-empty one has record 1 overwritten.
				if (recordStore.getNumRecords() != 0)
				{
					recordStore.setRecord(1, stream, 0, stream.length);
				}
				else
				{
					recordStore.addRecord(stream, 0, stream.length);
				}
				recordStore.closeRecordStore();
			}
			catch (Exception ex)
			{
				// If saving fails the id still holds for this session, but a new one is made on
				// the next start.
				ex.printStackTrace();
			}
		}
		Font.getFont(0, 0, 8);
		Font.getFont(0, 4, 8);
	}

	public final void commandAction(Command command, Displayable displayable)
	{
		if (command == okCommand)
		{
			if (state == 0)
			{
				if (needsVerify)
				{
					retryMode = 0;
					if (appController.preferredHost != -1)
					{
						startVerification(appController.preferredHost);
					}
					else
					{
						startVerification((byte) 0);
					}
					// countdownTask is created inside startVerification, so this text must come
					// after that call.
					statusItem.setText("联网验证中(本环节不收费)，请稍后(" + countdownTask.remaining + "s)...");
					// Both commands are removed while the check runs so it can't be started twice;
					// nothing in this class adds them back.
					form.removeCommand(okCommand);
					form.removeCommand(backCommand);
				}
				else
				{
					appController.complete(null, null);
					statusItem.setText(null);
					Display.getDisplay(appController.midlet).setCurrent(appController.mainScreen);
				}
			}
			else if (state == 2 && controller.state == 2)
			{
				// Only after the download task reports state 2 does OK either retry on host 1
				// (retryMode 1) or finish.
				if (retryMode == 1)
				{
					startVerification((byte) 1);
					statusItem.setText("联网验证中(本环节不收费)，请稍后(" + countdownTask.remaining + "s)...");
					form.removeCommand(okCommand);
					form.removeCommand(backCommand);
				}
				else
				{
					appController.complete(null, null);
					statusItem.setText(null);
					Display.getDisplay(appController.midlet).setCurrent(appController.mainScreen);
				}
			}
		}
		else if (command == backCommand)
		{
			if (state == 0)
			{
				appController.cancelled = true;
				appController.goBack();
				statusItem.setText(" ");
				appController.pending = false;
			}
			else if (state == 2 && controller.state == 2)
			{
				appController.goBack();
			}
		}
	}

	private void startVerification(byte hostIndex)
	{
		// A cancelled Timer cannot schedule again, so every start gets a fresh Timer and
		// countdown.
		if (ticker != null)
		{
			ticker.cancel();
		}
		ticker = null;
		countdownTask = null;
		ticker = new Timer();
		countdownTask = new CountdownTask(appController);
		countdownTask.remaining = 40;
		// First tick after one second, then one per second, counting from 40.
		ticker.schedule(countdownTask, 1000L, 1000L);
		// Set before the worker starts so commandAction already treats the check as running.
		state = 2;
		String chid;
		if ((chid = appController.midlet.getAppProperty("CHID")) == null)
		{
			chid = "022000";
		}
		controller.hostIndex = hostIndex;
		// Reset so the controller.state == 2 test in commandAction waits for this run, not an
		// earlier one.
		controller.state = 0;
		controller.setChid(chid);
		controller.setTid(appController.appId);
		controller.setUid(deviceId);
		controller.worker = null;
		// A Thread can be started only once, so every attempt needs a new one.
		controller.worker = new Thread(controller);
		controller.worker.start();
	}

	public final void run()
	{
	}
}
