// Stand-in for Minecraft's MutableComponent.
package net.minecraft;
import java.nio.file.*;
import java.util.*;
import java.util.function.UnaryOperator;
import java.util.regex.*;
public class class_5250 implements class_2561 {
static Map<String,String> L;
final int k;final String t;final Object[] a;class_2583 s=class_2583.field_24360;final List<class_2561> c=new ArrayList<>();
class_5250(int k,String t,Object[] a){this.k=k;this.t=t;this.a=a;}
/**
 * Keybinds show their raw name, not the bound key's name.
 */
public String getString(){var b=new StringBuilder(k==1?tr():t);c.forEach(x->b.append(x.getString()));return b+"";}
String tr(){String f=lang().get(t);int[] n={0};return f==null?t:Pattern.compile("%(?:(\\d+)\\$)?([s%])").matcher(f).replaceAll(r->{if(r.group(2).equals("%"))return "%";int i=r.group(1)==null?n[0]++:Integer.parseInt(r.group(1))-1;
return Matcher.quoteReplacement(i<a.length?a[i] instanceof class_2561 x?x.getString():""+a[i]:r.group());});}
/**
 * Reads only English, from every en_us.json on the classpath, whatever language the game would
 * use.
 */
static synchronized Map<String,String> lang(){if(L==null){L=new HashMap<>();try{for(var u:Collections.list(class_5250.class.getClassLoader().getResources("assets"))){var i=u.toURI();if(i.getScheme().equals("jar"))try{FileSystems.newFileSystem(i,Map.of());}catch(FileSystemAlreadyExistsException e){}
try(var d=Files.list(Path.of(i))){for(var p:(Iterable<Path>)d::iterator)if(Files.exists(p=p.resolve("lang/en_us.json")))try(var r=Files.newBufferedReader(p)){com.google.gson.JsonParser.parseReader(r).getAsJsonObject().entrySet().forEach(e->L.put(e.getKey(),e.getValue().getAsString()));}}}}catch(Exception e){throw new RuntimeException(e);}}return L;}
public class_2583 method_10866(){return s;}
public List<class_2561> method_10855(){return c;}
public class_5250 method_27693(String x){return method_10852(class_2561.method_43470(x));}
public class_5250 method_10852(class_2561 x){c.add(x);return this;}
public class_5250 method_27692(class_124 f){return method_27694(x->x.method_10977(f));}
public class_5250 method_27694(UnaryOperator<class_2583> o){s=o.apply(s);return this;}
}
