// Build-time driver for the served Jetifier (com.android.tools.build.jetifier:jetifier-processor
// 1.0.0-beta10; jetifier-standalone is not served): rewrites a library built on the old support
// library (android.support.*) to androidx. The pom runs it on the swipe layout AAR
// (com.daimajia.swipelayout:library:1.2.0) in generate-sources, with the source-file launcher:
//   java -cp <jetifier classpath> build-tools/Jetify.java IN.aar OUT.aar
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.util.Collections;

public class Jetify {

    public static void main(String[] args) {
        // support library -> androidx (not reversed), no rewrite of the support library itself,
        // no fallback for unknown types, the "latestReleased" androidx versions
        Processor processor = Processor.Companion.createProcessor(
                ConfigParser.INSTANCE.loadDefaultConfig(), false, false, false, "latestReleased", null);
        // args[0] is the input AAR and args[1] the output AAR. With fewer than two arguments this
        // throws ArrayIndexOutOfBoundsException before any file is read. The set holds just this
        // one input-output pair, and the result of transform is printed.
        System.out.println("Jetified: " + processor.transform(
                Collections.singleton(new FileMapping(new File(args[0]), new File(args[1]))), true));
    }
}
