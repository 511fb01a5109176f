package unnamed

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material3.ShapeDefaults

/**
 * 컴포넌트 크기별 모양 집합을 나타냅니다.
 *
 * @param extraSmall 극소형 컴포넌트에 사용되는 모양을 정의합니다
 * @param small 작은 컴포넌트에 사용되는 모양을 정의합니다
 * @param medium 중간 컴포넌트에 사용되는 모양을 정의합니다
 * @param large 대형 컴포넌트에 사용되는 모양을 정의합니다
 * @param extraLarge 초대형 컴포넌트에 사용되는 모양을 정의합니다
 */
class Shapes(
    val extraSmall: CornerBasedShape = ShapeDefaults.ExtraSmall,
    val small: CornerBasedShape = ShapeDefaults.Small,
    val medium: CornerBasedShape = ShapeDefaults.Medium,
    val large: CornerBasedShape = ShapeDefaults.Large,
    val extraLarge: CornerBasedShape = ShapeDefaults.ExtraLarge,
) {
  /**
   * Compares all five shapes; keep this in step with hashCode.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Shapes) return false
    if (extraSmall != other.extraSmall) return false
    if (small != other.small) return false
    if (medium != other.medium) return false
    if (large != other.large) return false
    if (extraLarge != other.extraLarge) return false
    return true
  }

  /**
   * Uses the same five fields as equals, in order, with factor 31, so equal sets give equal
   * hashes.
   */
  override fun hashCode(): Int {
    var result = extraSmall.hashCode()
    result = 31 * result + small.hashCode()
    result = 31 * result + medium.hashCode()
    result = 31 * result + large.hashCode()
    result = 31 * result + extraLarge.hashCode()
    return result
  }

  override fun toString(): String {
    return "Shapes(extraSmall=$extraSmall, small=$small, medium=$medium, large=$large, extraLarge=$extraLarge)"
  }
}
