/*
 * Stand-in for the Android SDK's RecentlyNullable annotation, which play-services class files carry and
 * which no served artifact holds; javac needs the type when it reads those classes.
 */
package androidx.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface RecentlyNullable {
}
