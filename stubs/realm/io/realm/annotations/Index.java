/*
 * Stand-in for Realm (io.realm.annotations): marks an indexed field; the in-memory store scans
 * its objects, so an index changes nothing here.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Index {
}
