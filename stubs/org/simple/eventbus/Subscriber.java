/*
 * Stand-in for the simple event bus library (org.simple.eventbus), which no registry serves:
 * marks a one-argument method that receives posted events of its parameter's type.
 */
package org.simple.eventbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscriber {
    /**
     * No tag element here, unlike the library's.
     */
    ThreadMode mode() default ThreadMode.MAIN;
}
