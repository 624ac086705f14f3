/*
 * Sends an empty-body command and decodes the reply as UTF-16 text whose code units arrive low
 * byte first, split into a list on semicolons.
 */
package app.ble.commands;

import app.ble.core.BleCommand;

import com.fenvevik.devicesync.enumeration.BleCommandType;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * ReadLanguageListCommand
 */
public class ReadLanguageListCommand extends BleCommand {

    public ReadLanguageListCommand() {
        super.parse(new byte[]{}, false);
    }

    @Override
    public BleCommandType getCommandType() {
        return BleCommandType.READ_LANGUAGE_INDEX;
    }

    public List<String> parseResponse(byte[] bytes) {
        // Convert from little endian to big endian
        byte[] bytesBe = new byte[bytes.length - 2];
        // The last two bytes are dropped and each pair swapped; for example 41 00 3B 00 00 00
        // becomes 00 41 00 3B, which decodes to "A;".
        for (int ind = 0; ind < bytes.length - 2; ind += 2) {
            bytesBe[ind] = bytes[ind + 1];
            bytesBe[ind + 1] = bytes[ind];
        }
        // StandardCharsets.UTF_16 reads big-endian unless a byte-order mark is present, which is
        // why the pairs are swapped first.
        final String encodedLanguageList = new String(bytesBe, StandardCharsets.UTF_16);

        // split drops trailing empty strings, and the ArrayList copy makes the returned list
        // resizable, unlike the one from Arrays.asList.
        List<String> languageCodeList = new ArrayList<>(Arrays.asList(encodedLanguageList.split(";")));
        return languageCodeList;
    }
}
