package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.ArrayList;

/**
 * Children draw in list order, so later children paint over earlier ones.
 */
public final class CompositeShape extends Shape {
    public final ArrayList children;
    public final Matrix transform;

    public CompositeShape(ArrayList arrayList, Matrix matrix) {
        this.children = arrayList;
        this.transform = matrix;
    }

    // Draws every child with this shape's own transform instead of the given one.
    @Override
    public final void draw(Matrix matrix, ShapeContext shapeContext, int i, Canvas canvas) {
        // Every element must be a Shape, or the loop throws ClassCastException.
        for (Shape child : (ArrayList<Shape>) this.children) {
            child.draw(this.transform, shapeContext, i, canvas);
        }
    }
}
