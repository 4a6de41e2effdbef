// Stand-in for com.taobao.sophix.SophixEntry (Alibaba Sophix hot-fix SDK, not served on Maven Central):
// names the real Application class that a SophixApplication starts.
package com.taobao.sophix;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SophixEntry {
    Class<?> value();
}
