/*
 * Runs one synchronization exchange per runSyncLoop call over the NetworkClient streams, as the
 * counterpart of SyncServer. After a 10001/20001 handshake it sends the GameFlow state, and also
 * the remaining time when the state is 2. It then sends only those values that differ from the
 * copies cached in UnitState: the player's position and yaw and pitch matrices, the second actor's
 * level and the current item. It adds event codes triggered by HUD frames or controller age and
 * closes the batch with 10099. It then blocks reading the peer's batch until 20099, applies each
 * message to the second actor, and advances that actor once. Any exception ends in game state 5
 * and menu screen 25.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.m3g.Transform;
import javax.microedition.m3g.Transformable;

import com.zendeza.engine.GameFlow;

public final class SyncClient {
    /**
     * The single shared instance is created on the first getInstance call.
     */
    private static SyncClient instance;
    /**
     * Holds the last values sent, which the next call compares against so that unchanged data is
     * not resent.
     */
    private UnitState state;

    private SyncClient() {
        state = new UnitState();
    }

    public static SyncClient getInstance() {
        if (instance == null) instance = new SyncClient();
        return instance;
    }

    public final void runSyncLoop() {
        // With no client, or a closed one, the call returns before touching any stream.
        if (NetworkClient.getInstance() == null || NetworkClient.getInstance().isClosed()) {
            return;
        }
        DataInputStream inputStream = NetworkClient.getInstance().getInput();
        DataOutputStream outputStream = NetworkClient.getInstance().getOutput();
        try {
            // The handshake comes first. This side writes 10001 and then waits for 20001, the
            // reverse of SyncServer, which reads before replying. Any other reply throws and ends
            // in the catch.
            outputStream.writeInt(10001);
            outputStream.flush();

            int command = inputStream.readInt();
            if (command != 20001) throw new Exception("Error");

            // The state block 10004 is sent on every call, not only when the state changes.
            // SyncServer adopts state 2 from it, or on state 3 zeroes its own running timer.
            outputStream.writeInt(10004);
            outputStream.writeInt(GameFlow.getInstance().getState());
            outputStream.flush();

            // 10002 carries the timeout task's remaining value. SyncServer always reads it but
            // applies it as its time limit only while it is itself in state 2.
            if (GameFlow.getInstance().getState() == 2) {
                outputStream.writeInt(10002);
                outputStream.writeInt(GameFlow.getInstance().getTimeoutTask().getRemaining());
                outputStream.flush();
            }

            boolean complete = false;

            // All received messages are applied to the actor from getSecondActor(2). The casts
            // require the player to be an Enemy and that actor a Soldier; otherwise a
            // ClassCastException reaches the catch before any actor data is sent.
            Entity2 player = ActorRegistry.getInstance().getPlayer();
            Entity2 friendly = ActorRegistry.getInstance().getSecondActor(2);
            Enemy enemy = (Enemy) player;
            Soldier soldier = (Soldier) friendly;

            float[] pos = player.getPosition();
            float[] previousPos = state.position;
            // The comparison is exact, so any change resends. A NaN coordinate never equals itself
            // and would be sent on every call.
            if (!(pos[0] == previousPos[0] && pos[1] == previousPos[1] && pos[2] == previousPos[2])) {
                // The 10003 layout is x, then a y taken from the second actor rather than the
                // player, then z, then the three floats of the player's bounds center. The
                // receiver reads these six floats in the same order.
                outputStream.writeInt(10003);
                outputStream.writeFloat(pos[0]);
                outputStream.writeFloat(friendly.getPosition()[1]);
                outputStream.writeFloat(pos[2]);
                float[] bb = player.getBounds().getCenter();
                outputStream.writeFloat(bb[0]);
                outputStream.writeFloat(bb[1]);
                outputStream.writeFloat(bb[2]);
                outputStream.flush();
                // The values are copied into the cache, so the next comparison is against what was
                // actually written.
                previousPos[0] = pos[0];
                previousPos[1] = pos[1];
                previousPos[2] = pos[2];
            }

            // Yaw block 10008. Transform.get fills the 4x4 matrix row by row, so indices
            // 0,1,2,4,5,6,8,9,10 form its upper-left 3x3, and 3, 7 and 11 hold the translation,
            // which is not sent. state.rotation stores those nine entries packed as 0..8; for
            // example, matrix index 4 sits at cache index 3.
            Transform yawTransform = enemy.getYawTransform();
            float[] yawTransformData = new float[16];
            yawTransform.get(yawTransformData);
            float[] previousRotation = state.rotation;
            if (!(yawTransformData[0] == previousRotation[0] && yawTransformData[1] == previousRotation[1] && yawTransformData[2] == previousRotation[2] && yawTransformData[4] == previousRotation[3] && yawTransformData[5] == previousRotation[4] && yawTransformData[6] == previousRotation[5] && yawTransformData[8] == previousRotation[6] && yawTransformData[9] == previousRotation[7] && yawTransformData[10] == previousRotation[8])) {
                outputStream.writeInt(10008);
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

            // Pitch block 10009 uses the same nine-entry layout and is cached separately in
            // state.prevRotation.
            Transform pitchTransform = enemy.getPitchTransform();
            float[] pitchTransformData = new float[16];
            pitchTransform.get(pitchTransformData);
            float[] previousPitchRotation = state.prevRotation;
            if (!(pitchTransformData[0] == previousPitchRotation[0] && pitchTransformData[1] == previousPitchRotation[1] && pitchTransformData[2] == previousPitchRotation[2] && pitchTransformData[4] == previousPitchRotation[3] && pitchTransformData[5] == previousPitchRotation[4] && pitchTransformData[6] == previousPitchRotation[5] && pitchTransformData[8] == previousPitchRotation[6] && pitchTransformData[9] == previousPitchRotation[7] && pitchTransformData[10] == previousPitchRotation[8])) {
                outputStream.writeInt(10009);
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

            // Level block 10005 sends the second actor's level when it differs from the cached
            // one, and the receiver applies it as its own player's health. It has no flush of its
            // own, so it goes out with the next flush.
            int level = ((Soldier) friendly).getLevel();
            if (level != state.health) {
                outputStream.writeInt(10005);
                outputStream.writeInt(level);
                state.health = level;
            }

            // 10006 and 10011 have no payload and no cache. Each is sent on every call during
            // which the HUD's muzzleFrame, or respectively its handFrame, is 0.
            if (HudRenderer.getInstance().muzzleFrame == 0) {
                outputStream.writeInt(10006);
                outputStream.flush();
            }

            // 10007 is sent when the player's controller has age 0. It carries three floats from
            // directionVector(1, 1f), along which the receiver launches its Soldier's controller.
            if (enemy.getController().getAge() == 0) {
                outputStream.writeInt(10007);
                float[] direction = player.directionVector(1, 1f);
                outputStream.writeFloat(direction[0]);
                outputStream.writeFloat(direction[1]);
                outputStream.writeFloat(direction[2]);
                outputStream.flush();
            }

            // Item block 10010 sends the current item's score divided by 10 with integer division:
            // score 25 gives 2 and score 9 gives 0. The receiver shows one weapon node for values
            // 1 to 4.
            int item = enemy.getNode().getCurrentItem().score / 10;
            if (item != state.targetId) {
                outputStream.writeInt(10010);
                outputStream.writeInt(item);
                outputStream.flush();
                state.targetId = item;
            }

            if (HudRenderer.getInstance().handFrame == 0) {
                outputStream.writeInt(10011);
                outputStream.flush();
            }

            // The peer reads until it sees 10099, so any new message must be written before this
            // one.
            outputStream.writeInt(10099);
            outputStream.flush();

            // Each read blocks, so this call does not return until the peer's 20099 arrives or the
            // stream throws. A code without a case is skipped without reading its payload, so
            // codes and payload sizes must match SyncServer's writes exactly.
            while (!complete) {
                command = inputStream.readInt();
                switch (command) {
                    case 20003 :
                        {
                            // 20003 has the 10003 layout: three floats for the translation of the
                            // second actor's model node, then three for its bounds center.
                            float x = inputStream.readFloat();
                            float y = inputStream.readFloat();
                            float z = inputStream.readFloat();
                            ((Transformable) friendly.getModel().getNode()).setTranslation(x, y, z);
                            // The peer's bounds floats overwrite the array getCenter returns.
                            float[] bi = friendly.getBounds().getCenter();
                            bi[0] = inputStream.readFloat();
                            bi[1] = inputStream.readFloat();
                            bi[2] = inputStream.readFloat();
                            // Animation 1 starts only once the current one has finished, so
                            // repeated moves do not restart it.
                            if (soldier.isAnimationFinished()) {
                                soldier.setAnimation(1);
                            }
                        }
                        break;
                    case 20005 :
                        {
                            // 20005 sets the player's health from the peer and clears hits. If
                            // getLevel then reports 0 or less, the player moves 2.8 down, the turn
                            // and aim scales both become 60, and GameFlow.handleEvent receives the
                            // player.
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
                    case 20006 :
                        {
                            // 20006 only shows the second actor's sprite.
                            soldier.setSpriteVisible(true);
                        }
                        break;
                    case 20007 :
                        {
                            // The launch origin is the Soldier's position array with y set to 1.4
                            // times the player's y, so 2.0 becomes 2.8. The direction comes from
                            // the peer.
                            float[] position = soldier.getPosition();
                            position[1] = player.getPosition()[1] * 1.4f;
                            float[] direction = new float[3];
                            direction[0] = inputStream.readFloat();
                            direction[1] = inputStream.readFloat();
                            direction[2] = inputStream.readFloat();
                            soldier.getController().launch(MapManager.getInstance().getWorld(), position, direction);
                        }
                        break;
                    case 20008 :
                        {
                            // The current matrix is read first so that its translation and bottom
                            // row survive. Only the nine 3x3 entries from the message are replaced
                            // before set writes the matrix back.
                            javax.microedition.m3g.Transform yt = soldier.getYawTransform();
                            float[] moveData = new float[16];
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
                    case 20009 :
                        {
                            // Same as 20008, applied to the pitch transform.
                            javax.microedition.m3g.Transform pt = soldier.getPitchTransform();
                            float[] moveData = new float[16];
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
                    case 20010 :
                        {
                            // The raw value goes to setIndex. All four weapon nodes are then
                            // hidden and at most one is shown, so any value outside 1 to 4, such
                            // as 0, leaves none visible.
                            int value = inputStream.readInt();
                            soldier.getNode().setIndex(value);
                            SoldierModel model = (SoldierModel) soldier.getModel();
                            model.getPistolNode().setRenderingEnable(false);
                            model.getRifleNode().setRenderingEnable(false);
                            model.getKnifeNode().setRenderingEnable(false);
                            model.getGrenadeNode().setRenderingEnable(false);
                            switch (value) {
                                case 1 :
                                    {
                                        model.getPistolNode().setRenderingEnable(true);
                                    }
                                    break;
                                case 2 :
                                    {
                                        model.getRifleNode().setRenderingEnable(true);
                                    }
                                    break;
                                case 3 :
                                    {
                                        model.getKnifeNode().setRenderingEnable(true);
                                    }
                                    break;
                                case 4 :
                                    {
                                        model.getGrenadeNode().setRenderingEnable(true);
                                    }
                                    break;
                            }
                        }
                        break;
                    // 20011 has no payload and only starts the model's animation.
                    case 20011 :
                        {
                            ((SoldierModel) soldier.getModel()).startAnimation();
                        }
                        break;
                    case 20099 :
                        {
                            complete = true;
                        }
                        break;
                }
                // Gives other threads a chance to run between messages.
                Thread.yield();
            }

            // Once per call, after all messages are applied, the second actor's controller is
            // updated in the map's world, and its frame and model animation are advanced.
            soldier.getController().update(MapManager.getInstance().getWorld());
            soldier.advanceFrame();
            ((SoldierModel) soldier.getModel()).updateAnimation();
        } catch (Exception e) {
            // Any exception sets game state 5 and renders menu screen 25. This covers a handshake
            // mismatch, an I/O error or a failed cast, and any partly applied batch is left as it
            // is.
            GameFlow.getInstance().setState(5);
            MenuCanvas menu = MenuCanvas.getInstance();
            menu.setScreen(25);
            menu.render();
        }
    }
}
