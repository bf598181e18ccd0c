/*
 * Copies map entries onto a bean's properties by reflection, using JavaBeans introspection.
 */
package cn.net.dorrifen.cm.client.util;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.Map;

public class BeanUtil {

    /**
     * Sets each bean property whose name is a key of the map, through its setter.
     */
    public static void transMap2Bean(Map map, Object bean) {
        try {
            for (PropertyDescriptor descriptor : Introspector.getBeanInfo(bean.getClass()).getPropertyDescriptors()) {
                Method setter = descriptor.getWriteMethod();
                // Keys must equal property names exactly. Properties without a setter, such as
                // class from getClass, are skipped, and a key that is present with a null value
                // still sets null.
                if (setter != null && map.containsKey(descriptor.getName())) {
                    setter.invoke(bean, map.get(descriptor.getName()));
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot set the properties of " + bean.getClass().getName(), e);
        }
    }
}
