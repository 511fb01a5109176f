/*
 * Builds, once at class load, a shared table from the ten alignment keywords to their
 * AspectRatioAlign constants, so a parsed keyword resolves with a single map get.
 */
package unnamed;

import java.util.HashMap;

public abstract class AspectRatioAlignments
{
  public static final HashMap ALIGN_BY_NAME;
  
  static
  {
    // Keys match exactly and case-sensitively, so a get with any other string returns null.
    HashMap localHashMap = new HashMap(10);
    ALIGN_BY_NAME = localHashMap;
    localHashMap.put("none", AspectRatioAlign.none);
    localHashMap.put("xMinYMin", AspectRatioAlign.xMinYMin);
    localHashMap.put("xMidYMin", AspectRatioAlign.xMidYMin);
    localHashMap.put("xMaxYMin", AspectRatioAlign.xMaxYMin);
    localHashMap.put("xMinYMid", AspectRatioAlign.xMinYMid);
    localHashMap.put("xMidYMid", AspectRatioAlign.xMidYMid);
    localHashMap.put("xMaxYMid", AspectRatioAlign.xMaxYMid);
    localHashMap.put("xMinYMax", AspectRatioAlign.xMinYMax);
    localHashMap.put("xMidYMax", AspectRatioAlign.xMidYMax);
    localHashMap.put("xMaxYMax", AspectRatioAlign.xMaxYMax);
  }
}
