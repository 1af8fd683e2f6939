/*
 * Base for scene roles: pairs a render node and a pick node with the character that owns them.
 * active is the in-use mark that EntityPool checks. copyVertexData lets a new mesh take over an
 * earlier mesh's normals, positions and first texture coordinates.
 */
package com.zendeza.engine.role;

import com.zendeza.engine.actor.Character;

import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.Object3D;
import javax.microedition.m3g.VertexArray;
import javax.microedition.m3g.World;

public abstract class Role {
  
  protected Node node;
  protected Node pickNode;
  
  protected Character owner;
  public int active = 0;
  
  public abstract Node createNode(final World world);
  
  public void reset() {
    owner = null;
    node = null;
  }
  
  /**
   * getPositions and getTexCoords put the scale in element 0 and the bias in elements 1-3; element
   * 0 goes in as the scale argument, and elements 1-3 are copied into the array named scale, which
   * the setters take as the bias.
   */
  protected static void copyVertexData(final Mesh src, final Mesh dst) {
    VertexArray normalsA = src.getVertexBuffer().getNormals();
    dst.getVertexBuffer().setNormals(normalsA);
    float[] bias = new float[4];
    VertexArray position = src.getVertexBuffer().getPositions(bias);
    float[] scale = new float[3];
    scale[0] = bias[1];
    scale[1] = bias[2];
    scale[2] = bias[3];
    dst.getVertexBuffer().setPositions(position, bias[0], scale);
    VertexArray textureA = src.getVertexBuffer().getTexCoords(0, bias);
    scale[0] = bias[1];
    scale[1] = bias[2];
    scale[2] = bias[3];
    dst.getVertexBuffer().setTexCoords(0, textureA, bias[0], scale);
  }
  
  public final Node getNode() {
    return node;
  }
  
  public final Character getOwner() {
    return owner;
  }
  
  public final void setOwner(final Character owner) {
    this.owner = owner;
  }
  
  /**
   * The pick node carries the owner, so a pick result leads back to the character; passing null
   * clears it.
   */
  public final void bindUserObject(final Character owner) {
    ((Object3D)pickNode).setUserObject(owner);
  }
}
