/*
 * Reads a whole file into a byte array, throwing FileNotFoundException when the path does not
 * exist.
 */
package cn.org.beldavio.speeddial.util;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class FileUtil {

    /**
     * 以字节为单位读取文件，常用于读二进制文件，如图片、声音、影像等文件。
     *
     * @param fileName 文件的名
     */
    public static byte[] readFileByBytes(String fileName) throws IOException {
        File file = new File(fileName);
        if (!file.exists()) {
            throw new FileNotFoundException(fileName);
        }else {
            // The output buffer is sized to the file length so it usually need not grow while
            // copying.
            ByteArrayOutputStream bos = new ByteArrayOutputStream((int) file.length());
            BufferedInputStream in = null;
            try {
                in = new BufferedInputStream(new FileInputStream(fileName));
                short bufSize = 1024;
                byte[] buffer = new byte[bufSize];
                int len1;
                // read returns up to 1024 bytes per pass and -1 at end of file; only the len1
                // bytes actually read are copied.
                while (-1 != (len1 = in.read(buffer, 0, bufSize))) {
                    bos.write(buffer, 0, len1);
                }
                return bos.toByteArray();
            } finally {
                // Runs even when reading throws; a failure to close the input is only printed, so
                // it cannot replace the returned bytes or the earlier exception.
                try {
                    if (in != null) {
                        in.close();
                    }

                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                bos.close();
            }
        }
    }


}
