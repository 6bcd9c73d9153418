/*
 * Keeps the app's lock, vibration, sound, scan and text options as one shared object whose values
 * are stored under fixed keys through InstructionPreferences. Each getter first calls init(),
 * which reloads every field, so a value written under the same key by other code is seen on the
 * next read. Each setter updates its field and writes the new value under its key, so the next
 * init() reads it straight back. getInstance() must be the way in, since the constructor is
 * private.
 */
package com.talsaro.fingerscanlock.bo;

import android.content.Context;

import com.talsaro.fingerscanlock.utils.InstructionPreferences;

public class Settings {
/**
 * Created by the first getInstance() call and reused for the life of the process.
 */
private static Settings settings = null;
	
	/**
	 * In-memory copies of the stored values; they can be stale between a write by other code and
	 * the next getter call, which reloads them.
	 */
	boolean lockEnable;
	boolean vibrationEnable;
	boolean failedVibrationEnable;
	boolean pattrenEnable;
	boolean voiceEnable;
	boolean succeedVibrationEnable;
	boolean voiceKeyEnable;
	boolean wifiEnable;
	boolean missedCallsEnable;
	boolean autoLaunchEnable;
	boolean battery;
	boolean remindEnable;
	boolean helpEnable;
	
	int scanningTime;
	int soundVolume;
	String standbyTime;
	String homeScreenSlogan;
	/**
	 * The Context from the first getInstance() call; it is used for every later read and write,
	 * and contexts passed in later calls are ignored.
	 */
	Context context;
	String timeFormat;
	private Settings(Context con) {
		context = con;
		init();
	}
	
	/**
	 * Lazily creates the single instance; once it exists the argument has no effect.
	 */
	public static Settings getInstance(Context contex)
	{
		if(settings  == null)
		{
			settings = new Settings(contex);
		}
		return settings;
	}



	/**
	 * Every getter follows this pattern: reload all stored values, then return one, so each call
	 * costs a full reread of every key.
	 */
	public boolean isLockEnable() {
		init();
		return lockEnable;
	}

	/**
	 * Every setter follows this pattern: set the field, then persist it under the key that init()
	 * reads, so a set followed by a get returns the new value.
	 */
	public void setLockEnable(boolean lockEnable) {
		this.lockEnable = lockEnable;
		
		InstructionPreferences.writeBoolean(context, "LOCK_ENABLE",lockEnable);
	}

	public boolean isVibrationEnable() {
		init();
		return vibrationEnable;
	}

	public void setVibrationEnable(boolean vibrationEnable) {
		this.vibrationEnable = vibrationEnable;
		InstructionPreferences.writeBoolean(context, "VIBRATION_ENABLE",vibrationEnable);
	}

	public boolean isFailedVibrationEnable() {
		init();
		return failedVibrationEnable;
	}

	public void setFailedVibrationEnable(boolean failedVibrationEnable) {
		this.failedVibrationEnable = failedVibrationEnable;
		InstructionPreferences.writeBoolean(context, "FAILED_VIBRATION_ENABLE",failedVibrationEnable);
	}

	public boolean isPattrenEnable() {
		init();
		return pattrenEnable;
	}

	public void setPattrenEnable(boolean pattrenEnable) {
		this.pattrenEnable = pattrenEnable;
		InstructionPreferences.writeBoolean(context, "PATTREN_ENABLE",pattrenEnable);
	}

	public boolean isVoiceEnable() {
		init();
		return voiceEnable;
	}

	public void setVoiceEnable(boolean voiceEnable) {
		this.voiceEnable = voiceEnable;
		InstructionPreferences.writeBoolean(context, "VOICE_ENABLE",voiceEnable);
	}

	public boolean isSucceedVibrationEnable() {
		init();
		return succeedVibrationEnable;
	}

	public void setSucceedVibrationEnable(boolean succeedVibrationEnable) {
		this.succeedVibrationEnable = succeedVibrationEnable;
		InstructionPreferences.writeBoolean(context, "SUCCEED_VIBRATION_ENABLE",succeedVibrationEnable);
	}

	public boolean isVoiceKeyEnable() {
		init();
		return voiceKeyEnable;
	}

	public void setVoiceKeyEnable(boolean voiceKeyEnable) {
		this.voiceKeyEnable = voiceKeyEnable;
		InstructionPreferences.writeBoolean(context, "VOICE_KEY_ENABLE",voiceKeyEnable);
	}

	public boolean isWifiEnable() {
		init();
		return wifiEnable;
	}

	public void setWifiEnable(boolean wifiEnable) {
		this.wifiEnable = wifiEnable;
		InstructionPreferences.writeBoolean(context, "WIFI_ENABLE",wifiEnable);
	}

	public boolean isMissedCallsEnable() {
		init();
		return missedCallsEnable;
	}

	public void setMissedCallsEnable(boolean missedCallsEnable) {
		this.missedCallsEnable = missedCallsEnable;
		InstructionPreferences.writeBoolean(context, "MISSED_CALLS_ENABLE",missedCallsEnable);
	}

	public boolean isAutoLaunchEnable() {
		init();
		return autoLaunchEnable;
	}

	public void setAutoLaunchEnable(boolean autoLaunchEnable) {
		this.autoLaunchEnable = autoLaunchEnable;
		InstructionPreferences.writeBoolean(context, "AUTO_LAUNCH_ENABLE",autoLaunchEnable);
	}

	/**
	 * The only option whose key is the InstructionPreferences.BATTERY constant rather than a
	 * string literal written here.
	 */
	public boolean isBattery() {
		init();
		return battery;
	}

	public void setBattery(boolean battery) {
		this.battery = battery;
		InstructionPreferences.writeBoolean(context, InstructionPreferences.BATTERY,battery);
	}

	public boolean isRemindEnable() {
		init();
		return remindEnable;
	}

	public void setRemindEnable(boolean remindEnable) {
		this.remindEnable = remindEnable;
		InstructionPreferences.writeBoolean(context, "REMIND_ENABLE",remindEnable);
	}

	public boolean isHelpEnable() {
		init();
		return helpEnable;
	}

	public void setHelpEnable(boolean helpEnable) {
		this.helpEnable = helpEnable;
		InstructionPreferences.writeBoolean(context, "HELP_ENABLE",helpEnable);
	}

	/**
	 * ScanView treats this as the number of scan sweeps needed; with the default 3, a release
	 * during the third sweep unlocks.
	 */
	public int getScanningTime() {
		init();
		return scanningTime;
	}

	public void setScanningTime(int scanningTime) {
		this.scanningTime = scanningTime;
		InstructionPreferences.writeInteger(context, "SCANNING_TIME",scanningTime);
	}

	/**
	 * ScanView divides this by 10 to get a playback volume, so the default 5 gives 0.5.
	 */
	public int getSoundVolume() {
		init();
		return soundVolume;
	}

	public void setSoundVolume(int soundVolume) {
		this.soundVolume = soundVolume;
		InstructionPreferences.writeInteger(context, "SOUND_VOLUME",soundVolume);
	}

	/**
	 * Kept as free text (default "30sec"); nothing here parses or checks it.
	 */
	public String getStandbyTime() {
		init();
		return standbyTime;
	}

	public void setStandbyTime(String standbyTime) {
		this.standbyTime = standbyTime;
		InstructionPreferences.writeString(context, "STANDBY_TIME",standbyTime);
	}

	public String getHomeScreenSlogan() {
		init();
		return homeScreenSlogan;
	}

	public void setHomeScreenSlogan(String homeScreenSlogan) {
		this.homeScreenSlogan = homeScreenSlogan;
		InstructionPreferences.writeString(context, "HOMESCREEN_SLOGAN", homeScreenSlogan);
	}
	public String getTimeFormat() {
		init();
		return timeFormat;
	}

	public void setTimeFormat(String timeFormat) {
		this.timeFormat = timeFormat;
		InstructionPreferences.writeString(context, "TIMEFORMAT", timeFormat);
	}

	/**
	 * Reads every key, passing the default that applies when nothing is stored yet: locking,
	 * general vibration, missed calls, reminders, help, wifi and battery default to true; pattern,
	 * voice, voice key, auto launch and success/failure vibration default to false.
	 */
	private void init()
	{
		lockEnable = InstructionPreferences.readBoolean(context, "LOCK_ENABLE", true);
		failedVibrationEnable = InstructionPreferences.readBoolean(context, "FAILED_VIBRATION_ENABLE", false);
		autoLaunchEnable = InstructionPreferences.readBoolean(context, "AUTO_LAUNCH_ENABLE", false);
		helpEnable = InstructionPreferences.readBoolean(context, "HELP_ENABLE", true);
		missedCallsEnable = InstructionPreferences.readBoolean(context, "MISSED_CALLS_ENABLE", true);
		pattrenEnable = InstructionPreferences.readBoolean(context, "PATTREN_ENABLE", false);
		remindEnable = InstructionPreferences.readBoolean(context, "REMIND_ENABLE", true);
		succeedVibrationEnable = InstructionPreferences.readBoolean(context, "SUCCEED_VIBRATION_ENABLE",false);
		vibrationEnable = InstructionPreferences.readBoolean(context, "VIBRATION_ENABLE",true);
		voiceEnable = InstructionPreferences.readBoolean(context, "VOICE_ENABLE",false);
		voiceKeyEnable = InstructionPreferences.readBoolean(context, "VOICE_KEY_ENABLE",false);
		wifiEnable = InstructionPreferences.readBoolean(context, "WIFI_ENABLE",true);
		
		// Numeric and text defaults: 3 scans, volume 5, "24 h" time format and "30sec" standby
		// time.
		scanningTime  = InstructionPreferences.readInteger(context, "SCANNING_TIME", 3); 
		soundVolume  = InstructionPreferences.readInteger(context, "SOUND_VOLUME", 5); 
		timeFormat  = InstructionPreferences.readString(context, "TIMEFORMAT", "24 h");
		standbyTime = InstructionPreferences.readString(context, "STANDBY_TIME","30sec");
		
		homeScreenSlogan = InstructionPreferences.readString(context, "HOMESCREEN_SLOGAN","Press finger on screen and hold to scan...");
		
		battery = InstructionPreferences.readBoolean(context,InstructionPreferences.BATTERY,true);
	}
	

}
