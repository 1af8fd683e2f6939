/*
 * Animates one scene object, built from one or two meshes, through a cycle of integer states: 1 at
 * rest, 2 moving out, 3 held out, 4 moving back. open and close select a moving state and zero the
 * frame counter. animate is called once per tick; it applies one tenth of the motion on each of
 * ten calls, then settles in state 3 or 1 and toggles the listener. reset must run after meshes is
 * assigned and before the first animate, because it creates the transforms that animate edits.
 * PlayerController reads state, kind, position, active, chain and linkIndex to decide when to call
 * open and close.
 */
package unnamed;

import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.Transform;
import javax.microedition.m3g.Transformable;

public final class Door {

    public int[] tileIds;
    public int kind;
    public int direction;
    public float speed;
    /**
     * Reference point for PlayerController, which measures from the player's feet (position y
     * minus 0.6) to open within 3.5 units and close between 3.5 and 4.
     */
    public float[] position;
    /**
     * Disabled when a move to state 3 finishes and enabled again when a move back to state 1
     * finishes.
     */
    public MotionSegment listener;
    /**
     * When set, PlayerController opens this object only while chain.value equals linkIndex.
     */
    public IntTweener chain;
    public int linkIndex = -1;
    public Mesh[] meshes;
    public int slot = 0;
    /**
     * 1 at rest, 2 moving out, 3 held out, 4 moving back; reset returns it to 1.
     */
    public int state = 1;
    /**
     * Steps taken in the current move, 0 to 10; animate changes transforms only while it is below
     * 10.
     */
    private int frame = 0;
    public int lifetime = 100;
    /**
     * Null until reset creates it; animate post-multiplies each step into it, so the mesh pose is
     * the product of all steps since the last reset.
     */
    private Transform transform = null;
    /**
     * Drives meshes[1]; reset builds it only when there are exactly two meshes, and only kind 3
     * uses it.
     */
    private Transform secondTransform = null;
    /**
     * The constructor sets it false, and both the constructor and reset copy it into active.
     */
    private boolean defaultActive = true;
    public boolean active = true;
    public boolean flagged = false;

    /**
     * Only tileIds, kind and direction come from the arguments; active starts false, chain stays
     * null and linkIndex -1. meshes and listener are left unset and must be assigned before reset
     * and animate; speed defaults to 0, which makes the sliding kinds move by nothing.
     */
    public Door(int[] quadIndices, int type, int direction, boolean acceptWeapon, IntTweener anim, int link) {
        this.tileIds = quadIndices;
        this.kind = type;
        this.direction = direction;
        this.defaultActive = false;
        this.active = defaultActive;
        this.chain = null;
        this.linkIndex = -1;
    }

    /**
     * Returns to state 1 with frame 0 and lifetime 100, replaces the transforms with fresh
     * identity ones so every step animate applied is cleared, and re-enables rendering that kind 5
     * turns off. meshes must be non-null and hold at least one entry.
     */
    public final void reset() {
        state = 1;
        frame = 0;
        lifetime = 100;
        active = defaultActive;
        transform = new Transform();
        ((Transformable) meshes[0]).setTransform(transform);
        if (meshes.length == 2) {
            secondTransform = new Transform();
            ((Transformable) meshes[1]).setTransform(secondTransform);
        }
        ((Node) meshes[0]).setRenderingEnable(true);
    }

    /**
     * Does not check the current state; PlayerController calls it only for objects in state 1. A
     * call in the middle of a move restarts the count at 0, so ten more steps follow.
     */
    public final void open() {
        frame = 0;
        state = 2;
    }

    /**
     * The level actor must be a Player. Only the frame and state changes outlast the call.
     */
    public final void close() {
        frame = 0;
        state = 4;
        Player actor = (Player) LevelManager.getInstance().getCurrentLevel().actor;
        float[] maxBound = actor.getPosition();
        float[] offset = new float[3];
        ((Transformable) meshes[0]).getTranslation(offset);
        float[] gap = new float[3];
        gap[0] = maxBound[0] - offset[0];
        gap[1] = maxBound[1] - offset[1];
        gap[2] = maxBound[2] - offset[2];
    }

    /**
     * Call once per tick after reset. While frame is below 10, state 2 or 4 takes one step; the
     * first call that finds frame at 10 completes the move. In states 1 and 3, and after a move
     * has completed, calls change nothing.
     */
    public final void animate() {
        if (frame < 10) {
            if (state == 2) {
                frame++;
                if (kind == 1) {
                    // Kind 1 slides vertically by speed/10 per step, so ten steps lift it by speed
                    // in total: speed 3 gives 0.3 per call and 3.0 overall.
                    transform.postTranslate(0.0f, speed / 10.0f, 0.0f);
                    ((Transformable) meshes[0]).setTransform(transform);
                } else if (kind == 2) {
                    // Kind 2 slides along x for direction ±1 and along z for ±3, with the sign
                    // giving the way; other direction codes leave it still while frame keeps
                    // counting.
                    if (direction == 1) {
                        transform.postTranslate(speed / 10.0f, 0, 0);
                        ((Transformable) meshes[0]).setTransform(transform);
                    } else if (direction == -1) {
                        transform.postTranslate(-speed / 10.0f, 0, 0);
                        ((Transformable) meshes[0]).setTransform(transform);
                    } else if (direction == 3) {
                        transform.postTranslate(0, 0, speed / 10.0f);
                        ((Transformable) meshes[0]).setTransform(transform);
                    } else if (direction == -3) {
                        transform.postTranslate(0, 0, -speed / 10.0f);
                        ((Transformable) meshes[0]).setTransform(transform);
                    }
                } else if (kind == 3) {
                    // Kind 3 moves both meshes the same distance in opposite directions along the
                    // chosen axis, so meshes needs two entries and reset must have built
                    // secondTransform.
                    if (direction == 1) {
                        transform.postTranslate(speed / 10.0f, 0, 0);
                        secondTransform.postTranslate(-speed / 10.0f, 0, 0);
                        ((Transformable) meshes[0]).setTransform(transform);
                        ((Transformable) meshes[1]).setTransform(secondTransform);
                    } else if (direction == -1) {
                        transform.postTranslate(-speed / 10.0f, 0, 0);
                        secondTransform.postTranslate(speed / 10.0f, 0, 0);
                        ((Transformable) meshes[0]).setTransform(transform);
                        ((Transformable) meshes[1]).setTransform(secondTransform);
                    } else if (direction == 3) {
                        transform.postTranslate(0, 0, speed / 10.0f);
                        secondTransform.postTranslate(0, 0, -speed / 10.0f);
                        ((Transformable) meshes[0]).setTransform(transform);
                        ((Transformable) meshes[1]).setTransform(secondTransform);
                    } else if (direction == -3) {
                        transform.postTranslate(0, 0, -speed / 10.0f);
                        secondTransform.postTranslate(0, 0, speed / 10.0f);
                        ((Transformable) meshes[0]).setTransform(transform);
                        ((Transformable) meshes[1]).setTransform(secondTransform);
                    }
                } else if (kind == 4) {
                    // Direction picks the rotation axis: ±1 is x, ±2 is y and ±3 is z, with the
                    // sign choosing the turning sense.
                    float[] axis = new float[3];
                    if (direction == 1) {
                        axis[0] = 1;
                        axis[1] = 0;
                        axis[2] = 0;
                    } else if (direction == -1) {
                        axis[0] = -1;
                        axis[1] = 0;
                        axis[2] = 0;
                    } else if (direction == 2) {
                        axis[0] = 0;
                        axis[1] = 1;
                        axis[2] = 0;
                    } else if (direction == -2) {
                        axis[0] = 0;
                        axis[1] = -1;
                        axis[2] = 0;
                    } else if (direction == 3) {
                        axis[0] = 0;
                        axis[1] = 0;
                        axis[2] = 1;
                    } else if (direction == -3) {
                        axis[0] = 0;
                        axis[1] = 0;
                        axis[2] = -1;
                    }
                    // postRotate takes degrees, so ten steps turn 80 degrees. The postTranslate
                    // that follows acts in the already rotated frame, pushing 0.2 along its z on
                    // each step, 2.0 in total.
                    transform.postRotate(8, axis[0], axis[1], axis[2]);
                    transform.postTranslate(0, 0, 0.2f);
                    ((Transformable) meshes[0]).setTransform(transform);
                } else if (kind == 5) {
                    ((Node) meshes[0]).setRenderingEnable(false);
                    // Kind 5 hides the mesh at once and jumps frame to 10, so the next call
                    // completes the move.
                    frame = 10;
                } else if (kind == 6) {
                    float[] ang = new float[3];
                    if (direction == 1) {
                        ang[0] = 1;
                        ang[1] = 0;
                        ang[2] = 0;
                    } else if (direction == -1) {
                        ang[0] = -1;
                        ang[1] = 0;
                        ang[2] = 0;
                    } else if (direction == 2) {
                        ang[0] = 0;
                        ang[1] = 1;
                        ang[2] = 0;
                    } else if (direction == -2) {
                        ang[0] = 0;
                        ang[1] = -1;
                        ang[2] = 0;
                    } else if (direction == 3) {
                        ang[0] = 0;
                        ang[1] = 0;
                        ang[2] = 1;
                    } else if (direction == -3) {
                        ang[0] = 0;
                        ang[1] = 0;
                        ang[2] = -1;
                    }
                    // Kind 6 turns 9 degrees per step with no translation, 90 degrees after ten
                    // steps.
                    transform.postRotate(9, ang[0], ang[1], ang[2]);
                    ((Transformable) meshes[0]).setTransform(transform);
                }
            } else if (state == 4) {
                // Moving back mirrors kinds 1 to 3 with negated offsets, which undoes the outward
                // steps when speed and direction are unchanged. For kinds 4 to 6, frame still
                // counts to 10 but no transform changes.
                frame++;
                if (kind == 1) {
                    transform.postTranslate(0.0f, -speed / 10.0f, 0.0f);
                    ((Transformable) meshes[0]).setTransform(transform);
                } else if (kind == 2) {
                    if (direction == 1) {
                        transform.postTranslate(-speed / 10.0f, 0, 0);
                        ((Transformable) meshes[0]).setTransform(transform);
                    } else if (direction == -1) {
                        transform.postTranslate(speed / 10.0f, 0, 0);
                        ((Transformable) meshes[0]).setTransform(transform);
                    } else if (direction == 3) {
                        transform.postTranslate(0, 0, -speed / 10.0f);
                        ((Transformable) meshes[0]).setTransform(transform);
                    } else if (direction == -3) {
                        transform.postTranslate(0, 0, speed / 10.0f);
                        ((Transformable) meshes[0]).setTransform(transform);
                    }
                } else if (kind == 3) {
                    if (direction == 1) {
                        transform.postTranslate(-speed / 10.0f, 0, 0);
                        secondTransform.postTranslate(speed / 10.0f, 0, 0);
                        ((Transformable) meshes[0]).setTransform(transform);
                        ((Transformable) meshes[1]).setTransform(secondTransform);
                    } else if (direction == -1) {
                        transform.postTranslate(speed / 10.0f, 0, 0);
                        secondTransform.postTranslate(-speed / 10.0f, 0, 0);
                        ((Transformable) meshes[0]).setTransform(transform);
                        ((Transformable) meshes[1]).setTransform(secondTransform);
                    } else if (direction == 3) {
                        transform.postTranslate(0, 0, -speed / 10.0f);
                        secondTransform.postTranslate(0, 0, speed / 10.0f);
                        ((Transformable) meshes[0]).setTransform(transform);
                        ((Transformable) meshes[1]).setTransform(secondTransform);
                    } else if (direction == -3) {
                        transform.postTranslate(0, 0, speed / 10.0f);
                        secondTransform.postTranslate(0, 0, -speed / 10.0f);
                        ((Transformable) meshes[0]).setTransform(transform);
                        ((Transformable) meshes[1]).setTransform(secondTransform);
                    }
                }
            }
        } else {
            if (state == 2) {
                // Ten outward steps settle the object in state 3 and disable listener;
                // PlayerController can then call close.
                state = 3;
                listener.disable();
                if (this.chain != null) {
                    MotionSegment l = null;
                    l.disable();
                }
            } else if (state == 4) {
                // Ten backward steps return the object to state 1 and enable listener, so it can
                // be opened again; frame stays at 10 until open or close zeroes it.
                state = 1;
                listener.enable();
                if (this.chain != null) {
                    MotionSegment l = null;
                    l.enable();
                    Entity actor = LevelManager.getInstance().getCurrentLevel().actor;
                    float[] maxBound = actor.getPosition();
                    if (this.chain.owner.contains(maxBound[0], chain.owner.getMax()[1], maxBound[2]) &&
                            Math.abs(chain.owner.getMax()[1] - (maxBound[1] - 0.6F)) < 0.5f) {
                        chain.active = true;
                    } else {
                        chain.active = false;
                    }
                    if (this.chain.active) {
                        if (this.chain.value == ((Object[]) null).length - 1) {
                            this.chain.setTarget(0);
                        } else if (this.chain.value == 0) {
                            this.chain.setTarget(((Object[]) null).length - 1);
                        }
                    }
                }
            }
        }
    }
}
