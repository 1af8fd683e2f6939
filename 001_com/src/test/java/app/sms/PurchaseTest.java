package app.sms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import billing.SmsGateway;
import billing.VerifyHost;
import com.zendeza.engine.GameLoop;
import com.zendeza.engine.Play;
import com.zendeza.engine.behavior.StageController;
import com.zendeza.engine.menu.MenuScreen;
import com.zendeza.engine.menu.PlayerInput;
import com.zendeza.engine.script.LevelEntry;
import harness.Phone;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.rms.RecordStore;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** The SMS purchases: each asks, holds on the unpaid answer, and (paid from here only) opens. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class PurchaseTest {
    static VerifyHost host;

    @BeforeAll
    static void verificationHost() throws Exception {
        host = VerifyHost.start(0);
        System.setProperty("sms.host", host.url());
    }

    @AfterAll
    static void stop() {
        SmsGateway.paid = false;
        host.stop();
    }

    /** Chooses a command of the purchase form as the player would with a softkey. */
    static boolean command(String label) throws Exception {
        assertTrue(Phone.waitFor(() -> Phone.current() instanceof Form, 10000), "purchase form shown");
        Displayable form = Phone.current();
        Method commands = Displayable.class.getDeclaredMethod("getCommands");
        commands.setAccessible(true);
        Method listener = Displayable.class.getDeclaredMethod("getCommandListener");
        listener.setAccessible(true);
        for (Object c : (Vector<?>) commands.invoke(form)) {
            if (((Command) c).getLabel().equals(label)) {
                CommandListener commandListener = (CommandListener) listener.invoke(form);
                CountDownLatch handled = new CountDownLatch(1);
                Display.getDisplay(Phone.midlet()).callSerially(() -> {     // on the event thread, as a softkey's
                    commandListener.commandAction((Command) c, form);
                    handled.countDown();
                });
                return handled.await(5, TimeUnit.SECONDS);
            }
        }
        return false;
    }

    /** Presses OK and waits until this attempt ends (a retry's form still shows the last failure). */
    static void verify(boolean verified) throws Exception {
        String before = statusOf();
        assertTrue(command("确定"));
        assertTrue(Phone.waitFor(() -> !statusOf().equals(before) && statusOf().contains("联网验证" + (verified ? "成功" : "失败")), 15000));
    }

    static String statusOf() {
        try {
            return ((javax.microedition.lcdui.StringItem) ((Form) Phone.current()).get(0)).getText();
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** Whether the purchase on the results' next is still being asked (the menu shows meanwhile). */
    static boolean asking() {
        try {
            Field pending = StageController.class.getDeclaredField("resetPending");
            pending.setAccessible(true);
            return pending.getBoolean(StageController.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Walks into the current stage's zone from 11 units before its centre. */
    static void enterStage(LevelEntry level) {
        float[] center = level.getScene().center;
        Play.place(level.player, center[0], center[2] + 11);
        Play.hold(Play.UP, () -> level.player.getPosition()[2] < center[2] + 10);
    }

    @Test
    @Order(1)
    void contactStageOfMissionFourAsksAndHoldsUnpaid() throws Exception {
        LevelEntry level = Play.start(3);
        enterStage(level);
        verify(false);
        verify(false);
        assertFalse(command("确定"), "after both hosts refused only Back is left");
        assertTrue(command("返回"));
        assertTrue(Phone.waitFor(() -> Phone.current() != null && !(Phone.current() instanceof Form), 5000));
        assertEquals(0, level.sceneIndex, "stage not entered");
        assertTrue(MenuScreen.getInstance().isActive());

        Phone.press(Play.OK);                                  // continue
        SmsGateway.paid = true;
        enterStage(level);
        verify(true);
        assertTrue(command("确定"));
        assertTrue(Phone.waitFor(() -> level.sceneIndex == 1, 5000), "paid: the stage is entered");
        SmsGateway.paid = false;
        assertTrue(Phone.waitFor(() -> Phone.current() != null && !(Phone.current() instanceof Form), 5000));
        Play.quit();
    }

    @Test
    @Order(2)
    void nextMissionAfterMissionOneAsksAndUnlocksOnlyWhenPaid() throws Exception {
        LevelEntry level = Play.start(0);
        level.sceneIndex = level.scenes.length - 1;
        enterStage(level);
        assertTrue(Phone.waitFor(() -> MenuScreen.getInstance().isActive() && GameLoop.getInstance().getPendingAction() == 1, 10000), "results");
        Phone.press(Play.OK);                                  // next mission
        assertTrue(command("返回"));
        assertTrue(Phone.waitFor(() -> !asking(), 10000), "results again");
        assertFalse(((LevelEntry) com.zendeza.engine.script.GameState.getInstance().getLevels().elementAt(1)).unlocked);

        SmsGateway.paid = true;
        Phone.press(Play.OK);
        verify(true);
        assertTrue(command("确定"));
        assertTrue(Phone.waitFor(() -> PlayerInput.getInstance().getState() == 1, 15000), "next mission loads, its world file is missing: mission select");
        SmsGateway.paid = false;
        assertTrue(((LevelEntry) com.zendeza.engine.script.GameState.getInstance().getLevels().elementAt(1)).unlocked);
        RecordStore store = RecordStore.openRecordStore("m3gworksOpsSniper3D", false);
        assertEquals("1", new String(store.getRecord(2)));
        store.closeRecordStore();
    }

    @Test
    @Order(3)
    void officerStageOfMissionFiveAsksAndOnlyPaidTakesHimAlive() throws Exception {
        LevelEntry level = Play.start(4);
        level.sceneIndex = 1;                                  // the officer's stage
        enterStage(level);
        assertTrue(command("返回"));
        assertTrue(Phone.waitFor(() -> MenuScreen.getInstance().isActive() && !(Phone.current() instanceof Form), 5000));
        assertFalse(level.getScene().completed, "unpaid: not entered");

        Phone.press(Play.OK);                                  // continue
        SmsGateway.paid = true;
        enterStage(level);
        verify(true);
        assertTrue(command("确定"));
        assertTrue(Phone.waitFor(() -> GameLoop.getInstance().getPendingAction() == 1, 10000), "officer taken alive: mission passed");
        SmsGateway.paid = false;
    }
}
