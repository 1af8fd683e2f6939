package unnamed;

import javax.microedition.m3g.Transform;
import javax.microedition.m3g.Transformable;

/**
 * 含瞄准能力的实体，支持俯仰/偏航控制
 */
public abstract class AimedObject extends Entity {

    /** 俯仰/偏航变换矩阵 */
    private Transform transform = new Transform();

    /**
     * 无参构造器
     */
    public AimedObject() {
    }

    /**
     * 带参构造器
     * @param type 类型ID
     * @param modelPath 模型路径
     * @param uniqueId 唯一ID
     * @param initialPosition 初始位置
     */
    public AimedObject(int type, String modelPath, int uniqueId, float[] initialPosition) {
        super(type, modelPath, uniqueId, initialPosition);
    }

    /**
     * 重置状态
     */
    public void reset() {
        super.reset();
        transform.setIdentity();
    }

    /**
     * Clears the pitch and yaw counters together with the matrix so the clamps in pitchUp and
     * pitchDown match the actual rotation.
     */
    public final void resetState() {
        pitch = 0.0F;
        yaw = 0.0F;
        transform.setIdentity();
    }

    public final void place() {
        if (state == 0) {
            CameraNode.getInstance().accept(this);
        }
        
        ((Transformable) sceneNode.getNode()).setTranslation(position[0], position[1], position[2]);
        ((Transformable) sceneNode.getNode()).setTransform(transform);
    }

    /**
     * 更新瞄准状态（供子类调用）
     */
    protected final void updateAim() {
        weaponModel.pitchUp(0.1F);
        weaponModel.setPosition(offset[0], position[1] - 0.6F, offset[2]);
    }

    public final float[] rotateTowards(float[] targetPos) {
        float[] result = probe(targetPos);
        return result;
    }

    /**
     * pitch is held within -75..75. A step that would pass the limit pins pitch to the limit,
     * rotates only up to the limit and returns the part applied: at pitch 70, a step of 10 sets
     * pitch to 75, rotates the matrix by 5 and returns 5.
     */
    public final float pitchUp(float angle) {
        pitch += angle;
        float maxPitch = 75.0F;
        if (pitch > maxPitch) {
            angle -= pitch - maxPitch;
            pitch = maxPitch;
        }

        transform.postRotate(angle, 1.0F, 0.0F, 0.0F);
        return angle;
    }

    public final float pitchDown(float angle) {
        pitch -= angle;
        float minPitch = -75.0F;
        if (pitch < minPitch) {
            angle -= minPitch - pitch;
            pitch = minPitch;
        }

        transform.postRotate(-angle, 1.0F, 0.0F, 0.0F);
        return angle;
    }

    /**
     * The pitch is undone, the yaw applied about Y and the pitch reapplied, so the turn is about
     * the level vertical axis and not the tilted one.
     */
    public final float yawRight(float angle) {
        transform.postRotate(-pitch, 1.0F, 0.0F, 0.0F);
        transform.postRotate(angle, 0.0F, 1.0F, 0.0F);
        transform.postRotate(pitch, 1.0F, 0.0F, 0.0F);
        yaw += angle;
        return angle;
    }

    public final float yawLeft(float angle) {
        transform.postRotate(-pitch, 1.0F, 0.0F, 0.0F);
        transform.postRotate(-angle, 0.0F, 1.0F, 0.0F);
        transform.postRotate(pitch, 1.0F, 0.0F, 0.0F);
        yaw -= angle;
        return angle;
    }

    /**
     * 移动对象
     * @param delta 移动增量
     */
    public final void move(float[] delta) {
        // checkCollision receives delta before position changes; the components are added as they
        // stand after that call.
        checkCollision(delta);
        position[0] += delta[0];
        position[1] += delta[1];
        position[2] += delta[2];
    }
}
