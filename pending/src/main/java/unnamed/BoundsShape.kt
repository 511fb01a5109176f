/*
 * Wraps a BoundsRect and builds a BorderPath for it at construction only when
 * MapsModuleLoader.isUniform rejects it; otherwise path stays null. Equality and hashing depend
 * only on rect, and getSavedState copies its four edges into a CursorRect.
 */
package unnamed

class BoundsShape(val rect:BoundsRect):CommonUtils(){
    val path:BorderPath?

    init {
        val path=if (MapsModuleLoader.isUniform(rect)){  //圆角 同样半径
            null
        }else{
            PathFactory.create().also{
                BorderPath.addRect(it,rect)
            }
        }
        this.path=path //不是均匀圆角，创建路径
    }

    override fun equals(other: Any?): Boolean {
        if (this===other){
            return true
        }
        if (other !is BoundsShape){
            return false
        }
        val  otherRect=other.rect
        val r=rect


        // Path is not compared because it is derived from rect.
        if (r!=otherRect){
            return false
        }
        return true

    }

    override fun hashCode(): Int {
       return rect.hashCode()

    }

    override fun getSavedState(): CursorRect {
        val r=rect
        val left=r.left
        val top=r.top
        val right=r.right
        val bottom=r.bottom
        return CursorRect(left,top,right,bottom)
    }
}
