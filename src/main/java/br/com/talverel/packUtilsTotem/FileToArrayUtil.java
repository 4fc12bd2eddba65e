package br.com.talverel.packUtilsTotem;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class FileToArrayUtil {

    /** the whole file in memory */
    public static byte[] fileToByteArray(File arquivo) throws IOException {
        return Files.readAllBytes(arquivo.toPath());
    }

    /** writes the bytes to the file, replacing what it held */
    public static void byteArrayToFile(File arquivo, byte[] aBytes) throws IOException {
        Files.write(arquivo.toPath(), aBytes);
    }
}
