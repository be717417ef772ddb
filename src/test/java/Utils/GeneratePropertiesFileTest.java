/*
 * Runs the GeneratePropertiesFile tool in a separate JVM with the current java binary and class
 * path, working in a temporary folder, and checks the key files it writes for each help folder.
 * The help pages are set up beforehand under folders whose names start with "c:/", resolved
 * against that temporary folder.
 */
package Utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GeneratePropertiesFileTest {

    @Test
    void writesAKeyForEachTitledPageOfItsFolder(@TempDir Path dir) throws Exception {
        Path mr = Files.createDirectories(dir.resolve("c:/MSM_OnlineHelp/MSM_MR_help"));
        Path ir = Files.createDirectories(dir.resolve("c:/MSM_OnlineHelp/MSM_IR_help"));
        // The key is the folder prefix plus the title in upper case, with each run of other
        // characters turned into one underscore: "Create Virtual Disk (RAID)" becomes
        // MR_CREATE_VIRTUAL_DISK_RAID_ and "Start, Stop/Go" becomes IR_START_STOP_GO.
        Files.writeString(mr.resolve("MSM_MR_help_create.htm"),
                "<html><head>\n<title>Create Virtual Disk (RAID)</title>\n</head></html>");
        // A page whose name lacks the folder's prefix gets no key, though it has a title.
        Files.writeString(mr.resolve("other.htm"), "<title>Not a help page</title>");
        Files.writeString(ir.resolve("MSM_IR_help_start.htm"), "<title>Start, Stop/Go</title>");
        // a NYTRO folder beside the online help: both are scanned, whichever is listed first
        Path nytro = Files.createDirectories(dir.resolve("c:/MSM_NYTRO_XD_help"));
        Files.writeString(nytro.resolve("MSM_NYTRO_XD_HELP_intro.htm"), "<title>Intro - Start</title>");

        Process tool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(), "-cp",
                System.getProperty("java.class.path"), "Utils.GeneratePropertiesFile").directory(dir.toFile())
                .inheritIO().start();
        // A non-zero exit code fails the test; inheritIO shows the tool's output in the test log.
        assertEquals(0, tool.waitFor());

        assertEquals(List.of("//MSM_MR_help", "", "MR_CREATE_VIRTUAL_DISK_RAID_ = MSM_MR_help_create.htm"),
                Files.readAllLines(dir.resolve("c:/mrfile.txt")));
        assertEquals(List.of("//MSM_IR_help", "", "IR_START_STOP_GO = MSM_IR_help_start.htm"),
                Files.readAllLines(dir.resolve("c:/irfile.txt")));
        // The NYTRO file gets a fixed NYTRO_XD_DEFAULT entry ahead of its page keys.
        assertEquals(List.of("//MSM_NYTRO_XD_help", "", "NYTRO_XD_DEFAULT = index.html", "",
                "NYTRO_XD_INTRO_START = MSM_NYTRO_XD_HELP_intro.htm"), Files.readAllLines(dir.resolve("c:/nytroxdfile.txt")));
    }
}
