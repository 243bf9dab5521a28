/*
 * Annotation kept at runtime on classes, so reflection can read it. It carries an int that
 * defaults to -1 and a class that defaults to Object.
 */
package com.example.boleme.ui.widget.treeadpter.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface TreeDataType {
    int value() default -1;

    Class iClass() default Object.class;

}
