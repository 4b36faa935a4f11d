// Stand-in for Firebase's IgnoreExtraProperties, kept in stubs/ because the real one is not served in a
// form that builds beside the support library. Here it only marks the class; nothing reads it.
package com.google.firebase.database;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface IgnoreExtraProperties {
}
