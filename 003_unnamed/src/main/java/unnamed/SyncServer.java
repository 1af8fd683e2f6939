/*
 * Counterpart of SyncClient over the connection held by BluetoothConnector. Each runSyncLoop call
 * waits for the client's 10001 and answers 20001. It then sends its own batch of changed values
 * under codes 20003 to 20011 and ends it with 20099. It then reads the client's batch until 10099.
 * Sending uses the same UnitState change cache as the client. Receiving mirrors the client's
 * handlers and adds two that only this side has: 10002 for the timer and 10004 for the game state.
 * Any failure sets state 5 and ends the connection.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.m3g.Transform;
import javax.microedition.m3g.Transformable;

import com.zendeza.engine.GameFlow;
import com.zendeza.util.CountdownTask;

/**
 * A lazily created singleton whose UnitState carries the last-sent values from one call to the
 * next.
 */
public final class SyncServer {
    private static SyncServer instance;

    /**
     * The cached position, rotations, health and targetId that decide which blocks are resent.
     */
    private UnitState state;

    private SyncServer() {
        state = new UnitState();
    }

    public static SyncServer getInstance() {
        if (
                instance == null
        ) instance = new SyncServer();
        return instance;
    }

    /**
     * BluetoothConnector must already hold a connection: the streams are fetched before the try,
     * so a failure there is not handled by the catch below.
     */
    public final void runSyncLoop() {
        DataInputStream inputStream = BluetoothConnector.getInstance().getConnection().getInput();
        DataOutputStream outputStream = BluetoothConnector.getInstance().getConnection().getOutput();
        GameFlow gameFlow = GameFlow.getInstance();
        try {
            // The handshake runs the other way round from the client: this side reads first and
            // then replies, so the client's 10001 write pairs with this read.
            int command = inputStream.readInt();
            if (command != 10001) throw new Exception("Error");
            outputStream.writeInt(20001);
            outputStream.flush();

            boolean complete = false;

            // The actor roles and casts match the client's. Received messages are applied to the
            // Soldier from getSecondActor(2), and outgoing values come from the player cast to
            // Enemy.
            Entity2 player = ActorRegistry.getInstance().getPlayer();
            Entity2 friendly = ActorRegistry.getInstance().getSecondActor(2);
            Enemy enemy = (Enemy) player;
            Soldier soldier = (Soldier) friendly;

            // The send order here differs from the client's, with level, muzzle and launch placed
            // before the rotations. The receivers dispatch by code, so order does not matter
            // except that the end marker must come last.
            float[] pos = player.getPosition();
            float[] previousPos = state.position;
            if (!(pos[0] == previousPos[0] && pos[1] == previousPos[1] && pos[2] == previousPos[2])) {
                // This has the same layout the client reads under 20003: x, the second actor's y,
                // z, then the player's bounds center, six floats in all.
                outputStream.writeInt(20003);
                outputStream.writeFloat(pos[0]);
                outputStream.writeFloat(friendly.getPosition()[1]);
                outputStream.writeFloat(pos[2]);
                float[] bb = player.getBounds().getCenter();
                outputStream.writeFloat(bb[0]);
                outputStream.writeFloat(bb[1]);
                outputStream.writeFloat(bb[2]);
                outputStream.flush();
                previousPos[0] = pos[0];
                previousPos[1] = pos[1];
                previousPos[2] = pos[2];
            }

            // The second actor's level is resent only on change. 20005 is written without its own
            // flush and leaves with the next one.
            int level = ((Soldier) friendly).getLevel();
            if (level != state.health) {
                outputStream.writeInt(20005);
                outputStream.writeInt(level);
                state.health = level;
            }

            // 20006 and 20011 carry no payload and are sent whenever the HUD frame counter is 0,
            // with no cache.
            if (HudRenderer.getInstance().muzzleFrame == 0) {
                outputStream.writeInt(20006);
                outputStream.flush();
            }

            // The 20007 direction comes from directionVector(1, 1f) and is sent only while the
            // controller's age is 0.
            if (enemy.getController().getAge() == 0) {
                outputStream.writeInt(20007);
                float[] direction = player.directionVector(1, 1f);
                outputStream.writeFloat(direction[0]);
                outputStream.writeFloat(direction[1]);
                outputStream.writeFloat(direction[2]);
                outputStream.flush();
            }

            // This uses the same nine-entry 3x3 extraction as the client, cached in state.rotation
            // for yaw and state.prevRotation for pitch.
            Transform yawTransform = enemy.getYawTransform();
            float[] yawTransformData = new float[16];
            yawTransform.get(yawTransformData);
            float[] previousRotation = state.rotation;
            if (!(yawTransformData[0] == previousRotation[0] && yawTransformData[1] == previousRotation[1] && yawTransformData[2] == previousRotation[2] && yawTransformData[4] == previousRotation[3] && yawTransformData[5] == previousRotation[4] && yawTransformData[6] == previousRotation[5] && yawTransformData[8] == previousRotation[6] && yawTransformData[9] == previousRotation[7] && yawTransformData[10] == previousRotation[8])) {
                outputStream.writeInt(20008);
                outputStream.writeFloat(yawTransformData[0]);
                outputStream.writeFloat(yawTransformData[1]);
                outputStream.writeFloat(yawTransformData[2]);
                outputStream.writeFloat(yawTransformData[4]);
                outputStream.writeFloat(yawTransformData[5]);
                outputStream.writeFloat(yawTransformData[6]);
                outputStream.writeFloat(yawTransformData[8]);
                outputStream.writeFloat(yawTransformData[9]);
                outputStream.writeFloat(yawTransformData[10]);
                outputStream.flush();
                previousRotation[0] = yawTransformData[0];
                previousRotation[1] = yawTransformData[1];
                previousRotation[2] = yawTransformData[2];
                previousRotation[3] = yawTransformData[4];
                previousRotation[4] = yawTransformData[5];
                previousRotation[5] = yawTransformData[6];
                previousRotation[6] = yawTransformData[8];
                previousRotation[7] = yawTransformData[9];
                previousRotation[8] = yawTransformData[10];
            }

            Transform pitchTransform = enemy.getPitchTransform();
            float[] pitchTransformData = new float[16];
            pitchTransform.get(pitchTransformData);
            float[] previousPitchRotation = state.prevRotation;
            if (!(pitchTransformData[0] == previousPitchRotation[0] && pitchTransformData[1] == previousPitchRotation[1] && pitchTransformData[2] == previousPitchRotation[2] && pitchTransformData[4] == previousPitchRotation[3] && pitchTransformData[5] == previousPitchRotation[4] && pitchTransformData[6] == previousPitchRotation[5] && pitchTransformData[8] == previousPitchRotation[6] && pitchTransformData[9] == previousPitchRotation[7] && pitchTransformData[10] == previousPitchRotation[8])) {
                outputStream.writeInt(20009);
                outputStream.writeFloat(pitchTransformData[0]);
                outputStream.writeFloat(pitchTransformData[1]);
                outputStream.writeFloat(pitchTransformData[2]);
                outputStream.writeFloat(pitchTransformData[4]);
                outputStream.writeFloat(pitchTransformData[5]);
                outputStream.writeFloat(pitchTransformData[6]);
                outputStream.writeFloat(pitchTransformData[8]);
                outputStream.writeFloat(pitchTransformData[9]);
                outputStream.writeFloat(pitchTransformData[10]);
                outputStream.flush();
                previousPitchRotation[0] = pitchTransformData[0];
                previousPitchRotation[1] = pitchTransformData[1];
                previousPitchRotation[2] = pitchTransformData[2];
                previousPitchRotation[3] = pitchTransformData[4];
                previousPitchRotation[4] = pitchTransformData[5];
                previousPitchRotation[5] = pitchTransformData[6];
                previousPitchRotation[6] = pitchTransformData[8];
                previousPitchRotation[7] = pitchTransformData[9];
                previousPitchRotation[8] = pitchTransformData[10];
            }

            // Integer division by 10 as on the client: score 37 sends 3, which the receiver shows
            // as the knife node.
            int item = enemy.getNode().getCurrentItem().score / 10;
            if (item != state.targetId) {
                outputStream.writeInt(20010);
                outputStream.writeInt(item);
                outputStream.flush();
                state.targetId = item;
            }

            if (HudRenderer.getInstance().handFrame == 0) {
                outputStream.writeInt(20011);
                outputStream.flush();
            }

            // The client reads until 20099, so this must stay the last write of the batch.
            outputStream.writeInt(20099);
            outputStream.flush();

            // Blocks until the client's 10099 arrives. An unknown code is skipped without reading
            // its payload, so codes and payload sizes must match SyncClient's writes exactly.
            while (!complete) {
                command = inputStream.readInt();
                switch (command) {
                    case 10002: {
                        // The value is always read, even when it is not applied, so the next
                        // readInt lands on the next code.
                        int value = inputStream.readInt();
                        // The value becomes this side's time limit only while GameFlow is in state
                        // 2; in any other state it is dropped.
                        if (GameFlow.getInstance().getState() == 2) {
                            gameFlow.getTimeoutTask().setTimeLimit(value);
                        }
                    }
                    break;
                    case 10003: {
                        float x = inputStream.readFloat();
                        float y = inputStream.readFloat();
                        float z = inputStream.readFloat();
                        ((Transformable) friendly.getModel().getNode()).setTranslation(x, y, z);
                        // The peer's bounds floats are written into the array getCenter returns.
                        float[] bi = friendly.getBounds().getCenter();
                        bi[0] = inputStream.readFloat();
                        bi[1] = inputStream.readFloat();
                        bi[2] = inputStream.readFloat();
                        if (soldier.isAnimationFinished()) {
                            soldier.setAnimation(1);
                        }
                    }
                    break;
                    case 10004: {
                        // This local int named state shadows the UnitState field for the rest of
                        // the block.
                        int state = inputStream.readInt();
                        int currentState = gameFlow.getState();
                        // Nothing changes when the states already match or when this side is in
                        // state 5. Peer state 2 switches this side to 2 with a fresh
                        // CountdownTask(0). Peer state 3 while this side is in 2 sets the running
                        // task's time limit to 0, unless getRemaining already returns 0. Other
                        // peer states are ignored.
                        if (state != currentState && currentState != 5) {
                            if (state == 2) {
                                gameFlow.setState(2);
                                gameFlow.setTimeoutTask(null);
                                gameFlow.setTimeoutTask(new CountdownTask(0));
                            } else if (state == 3) {
                                if (gameFlow.getState() == 2) {
                                    CountdownTask t = gameFlow.getTimeoutTask();
                                    if (t.getRemaining() != 0) {
                                        gameFlow.getTimeoutTask().setTimeLimit(0);
                                    }
                                }
                            }
                        }
                    }
                    break;
                    case 10005: {
                        // Same as the client's 20005: health comes from the peer and hits are
                        // cleared. At level 0 or below the player drops 2.8, both scales become
                        // 60, and handleEvent receives the player.
                        enemy.setHealth(inputStream.readInt());
                        enemy.resetHits();
                        if (enemy.getLevel() <= 0) {
                            enemy.move(new float[]{0, -2.8f, 0});

                            enemy.setTurnScale(60f);
                            enemy.setAimScale(60f);
                            GameFlow.getInstance().handleEvent(player);
                        }
                    }
                    break;
                    case 10006: {
                        // Only shows the second actor's sprite; no payload is read.
                        soldier.setSpriteVisible(true);
                    }
                    break;
                    case 10007: {
                        // The launch origin's y becomes 1.4 times the player's y, for example 1.0
                        // gives 1.4, before the controller launches along the peer's direction in
                        // the map's world.
                        float[] position = soldier.getPosition();
                        position[1] = player.getPosition()[1] * 1.4f;
                        float[] direction = new float[3];
                        direction[0] = inputStream.readFloat();
                        direction[1] = inputStream.readFloat();
                        direction[2] = inputStream.readFloat();
                        soldier.getController().launch(MapManager.getInstance().getWorld(), position, direction);
                    }
                    break;
                    case 10008: {
                        javax.microedition.m3g.Transform yt = soldier.getYawTransform();
                        float[] moveData = new float[16];
                        // The matrix is read before it is overwritten so that its translation
                        // column and bottom row survive. Only the nine 3x3 entries come from the
                        // message.
                        yt.get(moveData);
                        moveData[0] = inputStream.readFloat();
                        moveData[1] = inputStream.readFloat();
                        moveData[2] = inputStream.readFloat();
                        moveData[4] = inputStream.readFloat();
                        moveData[5] = inputStream.readFloat();
                        moveData[6] = inputStream.readFloat();
                        moveData[8] = inputStream.readFloat();
                        moveData[9] = inputStream.readFloat();
                        moveData[10] = inputStream.readFloat();
                        yt.set(moveData);
                    }
                    break;
                    case 10009: {
                        javax.microedition.m3g.Transform pt = soldier.getPitchTransform();
                        float[] moveData = new float[16];
                        // Same read-then-replace step for the pitch transform, fed by the client's
                        // 10009.
                        pt.get(moveData);
                        moveData[0] = inputStream.readFloat();
                        moveData[1] = inputStream.readFloat();
                        moveData[2] = inputStream.readFloat();
                        moveData[4] = inputStream.readFloat();
                        moveData[5] = inputStream.readFloat();
                        moveData[6] = inputStream.readFloat();
                        moveData[8] = inputStream.readFloat();
                        moveData[9] = inputStream.readFloat();
                        moveData[10] = inputStream.readFloat();
                        pt.set(moveData);
                    }
                    break;
                    case 10010: {
                        // After setIndex, all four weapon nodes are hidden. Values 1 to 4 then
                        // show the pistol, rifle, knife or grenade node respectively, and any
                        // other value leaves all four hidden.
                        int value = inputStream.readInt();
                        soldier.getNode().setIndex(value);
                        SoldierModel model = (SoldierModel) soldier.getModel();
                        model.getPistolNode().setRenderingEnable(false);
                        model.getRifleNode().setRenderingEnable(false);
                        model.getKnifeNode().setRenderingEnable(false);
                        model.getGrenadeNode().setRenderingEnable(false);
                        switch (value) {
                            case 1: {
                                model.getPistolNode().setRenderingEnable(true);
                            }
                            break;
                            case 2: {
                                model.getRifleNode().setRenderingEnable(true);
                            }
                            break;
                            case 3: {
                                model.getKnifeNode().setRenderingEnable(true);
                            }
                            break;
                            case 4: {
                                model.getGrenadeNode().setRenderingEnable(true);
                            }
                            break;
                        }
                    }
                    break;
                    // No payload; only starts the model's animation.
                    case 10011: {
                        ((SoldierModel) soldier.getModel()).startAnimation();
                    }
                    break;
                    case 10099: {
                        complete = true;
                    }
                    break;
                }
                Thread.yield();
            }

            // Once per call, after the client's batch, the second actor's controller, frame and
            // model animation are advanced, as on the client.
            soldier.getController().update(MapManager.getInstance().getWorld());
            soldier.advanceFrame();
            ((SoldierModel) soldier.getModel()).updateAnimation();
        } catch (Exception e) {
            // Any failure moves the game to state 5, closes the shared connection, so no later
            // exchange can run on it, and shows the disconnected screen.
            gameFlow.setState(5);
            BluetoothConnector.getInstance().getConnection().handleDisconnect();
        }
    }
}
