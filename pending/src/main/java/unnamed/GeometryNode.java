/*
 * A node in a layout hierarchy that converts positions held in longs between local, global and
 * device coordinates, reports its parent, size and attachment, and fills transform matrices.
 */
package unnamed;

public interface GeometryNode {
   long fromDevice(long position);

   long intersectWith(GeometryNode other, long position);

   GeometryNode parent();

   boolean isAttached();

   long offset(long position);

   long toDevice(long position);

   long toGlobal(long position);

   long toLocal(long position);

   CursorRect measureAgainst(GeometryNode other, boolean clip);

   void transformInto(float[] matrix);

   void transformTo(GeometryNode other, float[] matrix);

   long size();

   GeometryNode copy();
}
