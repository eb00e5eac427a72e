/*
 * Lets a developer drive native audio effects from buttons: it runs a sox conversion, sets up
 * equalizer or reverb effects, and streams a wav file through the equalizer chain on a worker
 * thread. The equalizer table comes from three text fields and is handed to the worker through
 * mParams and the volatile isSwitch flag, so the chain can be rebuilt while a file is being
 * processed. Two static helpers convert between little-endian byte buffers and 16-bit sample
 * arrays for that loop.
 */
package com.nornedex.mediaedit.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.nornedex.mediaedit.R;
import com.nornedex.mediaedit.common.AudioConfig;
import com.nornedex.mediaedit.util.FileUtil;
import com.welnera.lib.sox.SoxUtils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class TestActivity extends AppCompatActivity {
    private EditText edt200Hz;
    private EditText edt300Hz;
    private EditText edt400Hz;

    // Written on the main thread and read by the processing thread: the table is set before the
    // flag, so a worker that sees the flag also sees the table.
    volatile boolean isSwitch = false;
    /**
     * Three rows of three floats handed to _initEqualizerChain when the worker next sees isSwitch
     * set.
     */
    private float mParams[][];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Button btnSox = findViewById(R.id.sample_text);

        edt200Hz = findViewById(R.id.edt_value);
        edt300Hz = findViewById(R.id.edt_value1);
        edt400Hz = findViewById(R.id.edt_value2);

        findViewById(R.id.btn_switch_jhq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row's third value comes from the matching field, and the third row's is
                // negated, so typing 6 in edt400Hz gives -6. An empty or non-numeric field throws
                // NumberFormatException.
                mParams = new float[][]{
                        {200, 2, Float.valueOf(edt200Hz.getText().toString())},
                        {300, 0.2f, Float.valueOf(edt300Hz.getText().toString())},
                        {400, 0.1f, -Float.valueOf(edt400Hz.getText().toString())}};
                isSwitch = true;
            }
        });
        btnSox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoxUtils soxUtils = new SoxUtils();

                // Runs on the main thread, since click handlers are called there, so the
                // conversion of yyy.wav into m_out.wav blocks the UI until it returns.
                soxUtils.soxAudio(FileUtil.getAudioEditStorageDirectory() + "/yyy.wav", FileUtil.getAudioEditStorageDirectory() + "/m_out.wav");
            }
        });


        findViewById(R.id.btn_jhq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets up the equalizer with a fixed table whose third column is 3, 10 and -6, not
                // with the values typed into the fields.
                SoxUtils._initEqualizerEffect(AudioConfig.AUDIO_SAMPLE_RATE * 2, AudioConfig.AUDIO_SAMPLE_RATE, 2,
                        new float[][]{{200, 2, 3},
                                {300, 0.2f, 10},
                                {400, 0.1f, -6f}});
            }
        });
    }

    public void init(View view) {
        // Sets up reverb with fixed numbers and the same sample rate arguments as the equalizer
        // button.
        SoxUtils.initReverbEffect(AudioConfig.AUDIO_SAMPLE_RATE * 2, AudioConfig.AUDIO_SAMPLE_RATE, 2, 80, 30, 100, 30, 30, 8);
    }

    public void process(View view) {
        // File reading, native processing and writing run on a new thread so that the main thread
        // stays free.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream is = new FileInputStream(FileUtil.getAudioEditStorageDirectory() + "/yyy.wav");
                    FileOutputStream os = new FileOutputStream(FileUtil.getAudioEditStorageDirectory() + "/mydreamequalizer.wav");
                    byte[] buf = new byte[2048];
                    int len = 0;
                    short[] shorts;
                    // The 44-byte header of a plain wav is copied as it is; only samples are equalized.
                    os.write(buf, 0, is.read(buf, 0, 44));
                    while ((len = is.read(buf)) != -1) {

                        // The whole 2048-byte buffer always becomes 1024 shorts, even on a short
                        // read, but only the first len / 2 of them are processed.
                        shorts = bytesToShort(buf);

                        // The flag is cleared before the chain is rebuilt, so a table set during
                        // the rebuild sets it again and is picked up on a later chunk. The chain
                        // is destroyed and built again from mParams before the current chunk is
                        // equalized.
                        if (isSwitch) {
                            isSwitch = false;
                            SoxUtils.destoryEqualChain();
                            SoxUtils._initEqualizerChain(mParams);

                        }

                        // The sample count is half the bytes read: a full read of 2048 bytes gives
                        // 1024 samples, and a final read of 1000 bytes gives 500.
                        shorts = SoxUtils.doEqualProcess(shorts, len / 2);

                        // Only len bytes are written, so the unused tail of the buffer from an
                        // earlier, longer read does not reach the output.
                        os.write(shortToBytes(shorts), 0, len);
                    }

                    Log.e("sox", "文件写入完成: ");
                    is.close();
                    os.close();

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * byte 数组到 short 的转换
     */
    public static short[] bytesToShort(byte[] bytes) {
        // A null buffer gives null back rather than an empty array.
        if (bytes == null) {
            return null;
        }
        // Integer division drops an odd trailing byte, so a 5-byte buffer gives 2 shorts.
        short[] shorts = new short[bytes.length / 2];
        // Low byte first, as in wav PCM: the bytes 0x34, 0x12 give the short 0x1234.
        ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(shorts);
        return shorts;
    }

    /**
     * short 到 byte 数组的转换
     */
    public static byte[] shortToBytes(short[] shorts) {
        if (shorts == null) {
            return null;
        }
        // Each short takes two bytes, low byte first, so 0x1234 becomes 0x34, 0x12, which reverses
        // bytesToShort.
        byte[] bytes = new byte[shorts.length * 2];
        ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(shorts);
        return bytes;
    }
}
