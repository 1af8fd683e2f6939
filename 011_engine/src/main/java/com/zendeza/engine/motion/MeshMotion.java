/*
 * Animates an M3G mesh on two independent channels, index 0 and index 1 of the modes, axes,
 * extents and speeds arrays. Once the mesh field is set, updateBounds captures a sliding range for
 * each mode-1 channel from the mesh's current translation. Each update call then advances every
 * channel with a non-zero speed while running, and start and stop toggle that flag. A sliding
 * channel flips the sign of its speed when a step would overshoot its range.
 */
package com.zendeza.engine.motion;

import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.Transformable;

/**
 * Moves a mesh along up to two axes: mode 1 slides back and forth within a range
 * around its start position, mode 2 rotates continuously.
 */
public final class MeshMotion {
   public int type = -1;
   public Mesh mesh;
   /**
    * Each array holds one entry per channel. Axes values index x, y or z of the translation, and
    * speeds are units per call when sliding or degrees per call when rotating.
    */
   private int[] modes;
   private int[] axes;
   private float[] extents;
   private float[] bounds;
   private float[] secondBounds;
   private float[] speeds;
   private boolean running = true;

   public MeshMotion() {
   }

   public MeshMotion(int type, int[] modes, int[] axes, float[] extents, float[] speeds) {
      this.type = type;
      this.modes = modes;
      this.axes = axes;
      this.extents = extents;
      // The speeds array is kept by reference, so direction reversals in update write into the
      // caller's array.
      this.speeds = speeds;
   }

   public final void start() {
      this.running = true;
   }

   // Stores the sliding range for each translating axis, centred on the current position.
   public final void updateBounds() {
      // Must run after mesh is set and placed, and before update for any mode-1 channel, because
      // update reads these ranges; x at 5 with extent 2 gives the range 3 to 7.
      if(this.modes[0] == 1) {
         this.bounds = new float[2];
         float[] translation = new float[3];
         ((Transformable)this.mesh).getTranslation(translation);
         this.bounds[0] = translation[this.axes[0]] - this.extents[0];
         this.bounds[1] = translation[this.axes[0]] + this.extents[0];
      }

      if(this.modes[1] == 1) {
         this.secondBounds = new float[2];
         float[] translation = new float[3];
         ((Transformable)this.mesh).getTranslation(translation);
         this.secondBounds[0] = translation[this.axes[1]] - this.extents[1];
         this.secondBounds[1] = translation[this.axes[1]] + this.extents[1];
      }

   }

   public final void update() {
      if(this.running) {
         if(this.speeds[0] != 0.0F) {
            if(this.modes[0] == 1) {
               float[] translation = new float[3];
               ((Transformable)this.mesh).getTranslation(translation);
               float target;
               // Reverse direction when the next step would leave the range.
               if((target = translation[this.axes[0]] + this.speeds[0]) < this.bounds[0] || target > this.bounds[1]) {
                  // The mesh does not move on a reversal call: at 6 with speed 1.5 and range 3 to
                  // 7, the target 7.5 overshoots, so the speed becomes -1.5 and the mesh stays at
                  // 6.
                  this.speeds[0] = -this.speeds[0];
               } else {
                  float[] step;
                  (step = new float[3])[this.axes[0]] = this.speeds[0];
                  ((Transformable)this.mesh).translate(step[0], step[1], step[2]);
               }
            } else if(this.modes[0] == 2) {
               // A unit vector on the chosen axis makes postRotate turn the mesh by speeds[0]
               // degrees about that local axis on each call.
               float[] axis;
               (axis = new float[3])[this.axes[0]] = 1.0F;
               ((Transformable)this.mesh).postRotate(this.speeds[0], axis[0], axis[1], axis[2]);
            }
         }

         if(this.speeds[1] != 0.0F) {
            if(this.modes[1] == 1) {
               float[] translation = new float[3];
               ((Transformable)this.mesh).getTranslation(translation);
               float target;
               if((target = translation[this.axes[1]] + this.speeds[1]) < this.secondBounds[0] || target > this.secondBounds[1]) {
                  this.speeds[1] = -this.speeds[1];
                  // Returning here only ends this call, because nothing follows the second
                  // channel.
                  return;
               }

               float[] step;
               (step = new float[3])[this.axes[1]] = this.speeds[1];
               ((Transformable)this.mesh).translate(step[0], step[1], step[2]);
            } else if(this.modes[1] == 2) {
               float[] axis;
               (axis = new float[3])[this.axes[1]] = 1.0F;
               ((Transformable)this.mesh).postRotate(this.speeds[1], axis[0], axis[1], axis[2]);
            }
         }
      }

   }

   /**
    * Freezes update without resetting position or speeds, so start resumes from the same state.
    */
   public final void stop() {
      this.running = false;
   }
}
