/*
 * Field annotation holding one int, retained at runtime so reflection can read each field's
 * number; ControllerData numbers its fields with it.
 */
package com.elneto.PINGALAX.models;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface FieldOrder {
    int value();
}
