/*
 * Marker annotation for methods, with no attributes; runtime retention lets reflection find it on
 * a Method.
 */
package com.zenvibex.fartringtones;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(value = ElementType.METHOD)
@Retention(value = RetentionPolicy.RUNTIME)
public @interface MethodMarker {
}
