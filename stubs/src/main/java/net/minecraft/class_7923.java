// Stand-in for Minecraft's BuiltInRegistries.
package net.minecraft;
public class class_7923 {
public static final class_2378<class_1792> field_41178=r("item");
public static final class_2378<class_9331<?>> field_49658=r("data_component_type");
public static final class_2378<class_3917<?>> field_41187=r("menu");
public static final class_2378<class_1299<?>> field_41177=r("entity_type");
static <T> class_2378<T> r(String n){return new class_2370<>(class_5321.method_29180(class_2960.method_60655("minecraft",n)));}
}
