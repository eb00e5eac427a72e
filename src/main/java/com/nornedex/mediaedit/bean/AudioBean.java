/*
 * Keeps one audio work's server fields and its local edit state together, and carries them between
 * screens through writeToParcel and the Parcel constructor, which must list the fields in the same
 * order. createAudioFromFile is the way in for a local file. It walks the file's RIFF chunks to
 * find the byte rate and the data size, then derives the length in milliseconds from them.
 * Identity rests on id for server works and on path for local ones, and hashCode follows the same
 * split, so equal beans also hash alike.
 */
package com.nornedex.mediaedit.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Objects;

/**
 * One audio work as the server lists it, plus the local state the edit screens keep on it: the
 * downloaded path, the cut range, the decode flag and the effect values. It travels between
 * activities as a Parcelable.
 */
public class AudioBean implements Parcelable {

    /**
     * Server id of the work; a value of 0 switches equals and hashCode over to comparing path.
     */
    private int id;
    private String name;
    private String sourceName;
    private String createTime;
    private String url;
    private String coverImage;
    private String backgroundImage;
    private String intro;
    private String typeText;
    private boolean original;
    private int likeCount;
    private int commentCount;
    private int playCount;
    private int collectCount;
    private int singId;
    private String singResource;
    private int sourceWorkId;
    private int status;
    private int warrantType;
    private int cover;
    /**
     * Length in milliseconds; 0 means not known yet.
     */
    private long timeMillis;
    /**
     * Local file of the audio, set once it is downloaded or written by an edit.
     */
    private String path;
    /**
     * Cut range in milliseconds. A cutEnd of 0 counts as unset.
     */
    private long cutStart;
    private long cutEnd;
    private boolean decode;
    /**
     * Raw bar progress values, kept so the bars can be restored for this audio.
     */
    private int tempo;
    private int pitch;
    /**
     * Held as short but written to the Parcel as int and cast back on read, so every short value
     * round-trips unchanged.
     */
    private short level60;
    private short level230;
    private short level910;
    private short level3600;
    private short level14000;

    /**
     * Leaves every number at 0 and every reference null, so a fresh bean has id 0 and compares by
     * path alone until setId is called.
     */
    public AudioBean() {
    }

    /**
     * Builds a bean for a local wav file: its name, absolute path and length. The length is read
     * from the RIFF header (byte rate and data size), so no player is needed; a file that is not a
     * wav keeps a length of 0. A missing file throws.
     */
    public static AudioBean createAudioFromFile(File file) throws IOException {
        AudioBean audio = new AudioBean();
        audio.setName(file.getName());
        audio.setPath(file.getAbsolutePath());
        // try-with-resources closes the file on every return and on any exception from the reads.
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            byte[] head = new byte[12];
            // Bytes 0 to 3 must read RIFF and bytes 8 to 11 WAVE; bytes 4 to 7, the overall size,
            // go unused. A shorter file, including an empty one where read gives -1, returns with
            // length 0.
            if (raf.read(head) < 12 || !"RIFF".equals(new String(head, 0, 4, "US-ASCII"))
                    || !"WAVE".equals(new String(head, 8, 4, "US-ASCII"))) {
                return audio;
            }
            // Stays 0 until a fmt chunk is read, so a data chunk met before any fmt chunk leaves
            // the length at 0.
            long byteRate = 0;
            byte[] chunk = new byte[8];
            // Chunks follow one another: a 4-byte id, a 4-byte little-endian size and the body,
            // padded to an even length.
            while (raf.read(chunk) == 8) {
                // The loop ends once fewer than 8 header bytes can be read, so a file without a
                // data chunk keeps length 0.
                String chunkId = new String(chunk, 0, 4, "US-ASCII");
                // Example: size bytes 10 00 00 00 give 16.
                long size = littleEndian(chunk, 4, 4);
                long bodyStart = raf.getFilePointer();
                if ("fmt ".equals(chunkId)) {
                    // Only the first 16 bytes of the fmt body are read, and the byte rate sits at
                    // offset 8 of them. Any longer body is passed over by the seek below.
                    byte[] fmt = new byte[16];
                    raf.readFully(fmt);
                    byteRate = littleEndian(fmt, 8, 4);
                } else if ("data".equals(chunkId)) {
                    // A streamed wav may carry a placeholder size; the bytes left in the file
                    // bound it.
                    long dataSize = Math.min(size, raf.length() - bodyStart);
                    if (byteRate > 0) {
                        // Computed in long arithmetic, multiplying before dividing and truncating
                        // the result. 1,764,000 bytes at 176,400 bytes a second give 10,000 ms,
                        // and 1,000 bytes at that rate give 5 ms rather than 5.67.
                        audio.setTimeMillis(dataSize * 1000 / byteRate);
                    }
                    // Stops at the first data chunk, so any chunk after it is never read.
                    break;
                }
                // Moves from the body start, not the current pointer, so a partly read fmt body is
                // skipped in full. An odd size adds one pad byte: size 25 moves on by 26.
                raf.seek(bodyStart + size + (size & 1));
            }
        }
        return audio;
    }

    /**
     * Reads length bytes at offset as an unsigned little-endian number. The loop starts at the
     * last byte and shifts each earlier one in below it, so 44 AC 00 00 yields 0xAC44, which is
     * 44,100. Masking with 0xFF keeps bytes of 0x80 and above from sign-extending.
     */
    private static long littleEndian(byte[] bytes, int offset, int length) {
        long value = 0;
        for (int i = length - 1; i >= 0; i--) {
            value = (value << 8) | (bytes[offset + i] & 0xFF);
        }
        return value;
    }

    /**
     * Works from the server are the same when their ids match. Local results carry id 0, so two of
     * them are the same only when they point at the same file.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AudioBean)) return false;
        AudioBean other = (AudioBean) o;
        // If either side has a server id, only the ids decide, so a server work never equals a
        // local one with id 0, even when both have the same path.
        if (id != 0 || other.id != 0) {
            return id == other.id;
        }
        // Both ids are 0 here, and Objects.equals counts two null paths as equal.
        return Objects.equals(path, other.path);
    }

    @Override
    public int hashCode() {
        // Equal beans share a hash: the id itself for server works, and the path's hash for local
        // ones, which is 0 for a null path.
        return id != 0 ? id : Objects.hashCode(path);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getTypeText() {
        return typeText;
    }

    public void setTypeText(String typeText) {
        this.typeText = typeText;
    }

    public boolean isOriginal() {
        return original;
    }

    public void setOriginal(boolean original) {
        this.original = original;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public int getSingId() {
        return singId;
    }

    public void setSingId(int singId) {
        this.singId = singId;
    }

    public String getSingResource() {
        return singResource;
    }

    public void setSingResource(String singResource) {
        this.singResource = singResource;
    }

    public int getSourceWorkId() {
        return sourceWorkId;
    }

    public void setSourceWorkId(int sourceWorkId) {
        this.sourceWorkId = sourceWorkId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getWarrantType() {
        return warrantType;
    }

    public void setWarrantType(int warrantType) {
        this.warrantType = warrantType;
    }

    public int getCover() {
        return cover;
    }

    public void setCover(int cover) {
        this.cover = cover;
    }

    public long getTimeMillis() {
        return timeMillis;
    }

    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getCutStart() {
        return cutStart;
    }

    public void setCutStart(long cutStart) {
        this.cutStart = cutStart;
    }

    public long getCutEnd() {
        return cutEnd;
    }

    public void setCutEnd(long cutEnd) {
        this.cutEnd = cutEnd;
    }

    public boolean isDecode() {
        return decode;
    }

    public void setDecode(boolean decode) {
        this.decode = decode;
    }

    public int getTempo() {
        return tempo;
    }

    public void setTempo(int tempo) {
        this.tempo = tempo;
    }

    public int getPitch() {
        return pitch;
    }

    public void setPitch(int pitch) {
        this.pitch = pitch;
    }

    public short getLevel60() {
        return level60;
    }

    public void setLevel60(short level60) {
        this.level60 = level60;
    }

    public short getLevel230() {
        return level230;
    }

    public void setLevel230(short level230) {
        this.level230 = level230;
    }

    public short getLevel910() {
        return level910;
    }

    public void setLevel910(short level910) {
        this.level910 = level910;
    }

    public short getLevel3600() {
        return level3600;
    }

    public void setLevel3600(short level3600) {
        this.level3600 = level3600;
    }

    public short getLevel14000() {
        return level14000;
    }

    public void setLevel14000(short level14000) {
        this.level14000 = level14000;
    }

    /**
     * Reads in exactly the order writeToParcel writes. Adding, removing or moving a field in one
     * without the other shifts every later value.
     */
    protected AudioBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
        sourceName = in.readString();
        createTime = in.readString();
        url = in.readString();
        coverImage = in.readString();
        backgroundImage = in.readString();
        intro = in.readString();
        typeText = in.readString();
        // Any non-zero byte reads back as true.
        original = in.readByte() != 0;
        likeCount = in.readInt();
        commentCount = in.readInt();
        playCount = in.readInt();
        collectCount = in.readInt();
        singId = in.readInt();
        singResource = in.readString();
        sourceWorkId = in.readInt();
        status = in.readInt();
        warrantType = in.readInt();
        cover = in.readInt();
        timeMillis = in.readLong();
        path = in.readString();
        cutStart = in.readLong();
        cutEnd = in.readLong();
        decode = in.readByte() != 0;
        tempo = in.readInt();
        pitch = in.readInt();
        level60 = (short) in.readInt();
        level230 = (short) in.readInt();
        level910 = (short) in.readInt();
        level3600 = (short) in.readInt();
        level14000 = (short) in.readInt();
    }

    /**
     * Writes every field in the order the Parcel constructor reads them back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(sourceName);
        dest.writeString(createTime);
        dest.writeString(url);
        dest.writeString(coverImage);
        dest.writeString(backgroundImage);
        dest.writeString(intro);
        dest.writeString(typeText);
        // Writes true as 1 and false as 0, matching the != 0 test on read.
        dest.writeByte((byte) (original ? 1 : 0));
        dest.writeInt(likeCount);
        dest.writeInt(commentCount);
        dest.writeInt(playCount);
        dest.writeInt(collectCount);
        dest.writeInt(singId);
        dest.writeString(singResource);
        dest.writeInt(sourceWorkId);
        dest.writeInt(status);
        dest.writeInt(warrantType);
        dest.writeInt(cover);
        dest.writeLong(timeMillis);
        dest.writeString(path);
        dest.writeLong(cutStart);
        dest.writeLong(cutEnd);
        dest.writeByte((byte) (decode ? 1 : 0));
        dest.writeInt(tempo);
        dest.writeInt(pitch);
        dest.writeInt(level60);
        dest.writeInt(level230);
        dest.writeInt(level910);
        dest.writeInt(level3600);
        dest.writeInt(level14000);
    }

    @Override
    public int describeContents() {
        // Returns 0, as the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild beans from a
     * Parcel. createFromParcel hands the Parcel to the protected constructor.
     */
    public static final Creator<AudioBean> CREATOR = new Creator<AudioBean>() {
        @Override
        public AudioBean createFromParcel(Parcel in) {
            return new AudioBean(in);
        }

        @Override
        public AudioBean[] newArray(int size) {
            return new AudioBean[size];
        }
    };
}
