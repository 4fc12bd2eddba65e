/*
 * Names every sound the program can play and pairs it with a raw clip id from NomeConverter and a
 * flag that puts it either in the beep-and-alarm group or the fixed-voice group. SOM_INVALIDOx,
 * the first constant, has id 0 and is the only one for which isValido is false. Beeps and alarms
 * carry true, and the numbered and word voices carry false. Several beep and alarm clips also
 * appear in EnumSoundPool, so looking up their getResId there finds the preloaded entry, while the
 * rest give null.
 */
package br.com.talverel.libSom;

import br.com.talverel.libNomeConverter.NomeConverter;

//------------------------------------------------------------------------------
//      Sons do programa: cada nome aponta para um clip R.raw via NomeConverter
//------------------------------------------------------------------------------

public enum Sounds
{
	// Sem clip: usado pela voz gravada, que toca de um arquivo (TRegSom.strFileNameString)
	SOM_INVALIDOx                (0, false),

	// Beeps e alarmes (clips "ba_" e "alarme_"): tocam com o volume de BEEP/ALARME e, os que
	// estao em EnumSoundPool, pelo SoundPool
	BEEP                        (NomeConverter.beep, true),
	/**
	 * The beep and alarm group is a subset of EnumSoundPool plus two extras. BEEP_AGUDO_FAST,
	 * BEEP_EVO_SIMPLES, CRONO_PING, CRONO_PONG, ALARMESININHOS_BLUE_CONNECT and
	 * ALARME_POLICIA_TOM_TOM exist only in EnumSoundPool and cannot be named through Sounds.
	 */
	BEEP_AGUDO_NB               (NomeConverter.v_beep_agudo, true),
	BEEP_MEME                   (NomeConverter.v_beep_meme, true),
	BEEP_PIRI                   (NomeConverter.v_beep_piri, true),
	BEEP_EVO_TRIPLO             (NomeConverter.v_beep_evo_triplo_100_mais, true),
	CANCELAR                    (NomeConverter.cancelar_a, true),
	/**
	 * EXPLOSAO is flagged true, so it plays at the beep and alarm volume and not at a voice
	 * volume.
	 */
	EXPLOSAO                    (NomeConverter.explosion, true),
	ALARME_A_1G_2F              (NomeConverter.alarmea_um_grosso_dois_fino, true),
	ALARME_B_3F                 (NomeConverter.alarmeb_tres_fino_fast, true),
	ALARME_C_2MR                (NomeConverter.alarmec_dois_medio_fast, true),
	ALARME_D_2G                 (NomeConverter.alarmed_dois_grosso_low, true),
	ALARME_E_2F                 (NomeConverter.alarmee_dois_fino_fast, true),
	ALARME_F_1G                 (NomeConverter.alarmef_um_grosso, true),
	ALARMEPIUPIU                (NomeConverter.piupiu, true),
	ALARMEWELWEL                (NomeConverter.alarm_wel_wel, true),
	ALARME_POLICIA              (NomeConverter.alarme_policia_int, true),
	/**
	 * SOM_ALARME_PI_PI_PI and SOM_ALARME_SUBMARINO have no EnumSoundPool entry, so
	 * EnumSoundPool.fromResID_Null_Nao_Achou returns null for their clip ids.
	 */
	SOM_ALARME_PI_PI_PI         (NomeConverter.alarme_pi_pi_pi_pi, true),
	SOM_ALARME_SUBMARINO        (NomeConverter.alarme_submarino, true),

	// Vozes fixas: numeros
	VOZ_1                       (NomeConverter.v1, false),
	/**
	 * VOZ_1 to VOZ_100 are declared in order after the 19 constants above them, so VOZ_n has
	 * ordinal n + 18. For example, VOZ_1 is 19 and VOZ_100 is 118. Adding a constant earlier in
	 * the list shifts every one of these ordinals.
	 */
	VOZ_2                       (NomeConverter.v2, false),
	VOZ_3                       (NomeConverter.v3, false),
	VOZ_4                       (NomeConverter.v4, false),
	VOZ_5                       (NomeConverter.v5, false),
	VOZ_6                       (NomeConverter.v6, false),
	VOZ_7                       (NomeConverter.v7, false),
	VOZ_8                       (NomeConverter.v8, false),
	VOZ_9                       (NomeConverter.v9, false),
	VOZ_10                      (NomeConverter.v10, false),
	VOZ_11                      (NomeConverter.v11, false),
	VOZ_12                      (NomeConverter.v12, false),
	VOZ_13                      (NomeConverter.v13, false),
	VOZ_14                      (NomeConverter.v14, false),
	VOZ_15                      (NomeConverter.v15, false),
	VOZ_16                      (NomeConverter.v16, false),
	VOZ_17                      (NomeConverter.v17, false),
	VOZ_18                      (NomeConverter.v18, false),
	VOZ_19                      (NomeConverter.v19, false),
	VOZ_20                      (NomeConverter.v20, false),
	VOZ_21                      (NomeConverter.v21, false),
	VOZ_22                      (NomeConverter.v22, false),
	VOZ_23                      (NomeConverter.v23, false),
	VOZ_24                      (NomeConverter.v24, false),
	VOZ_25                      (NomeConverter.v25, false),
	VOZ_26                      (NomeConverter.v26, false),
	VOZ_27                      (NomeConverter.v27, false),
	VOZ_28                      (NomeConverter.v28, false),
	VOZ_29                      (NomeConverter.v29, false),
	VOZ_30                      (NomeConverter.v30, false),
	VOZ_31                      (NomeConverter.v31, false),
	VOZ_32                      (NomeConverter.v32, false),
	VOZ_33                      (NomeConverter.v33, false),
	VOZ_34                      (NomeConverter.v34, false),
	VOZ_35                      (NomeConverter.v35, false),
	VOZ_36                      (NomeConverter.v36, false),
	VOZ_37                      (NomeConverter.v37, false),
	VOZ_38                      (NomeConverter.v38, false),
	VOZ_39                      (NomeConverter.v39, false),
	VOZ_40                      (NomeConverter.v40, false),
	VOZ_41                      (NomeConverter.v41, false),
	VOZ_42                      (NomeConverter.v42, false),
	VOZ_43                      (NomeConverter.v43, false),
	VOZ_44                      (NomeConverter.v44, false),
	VOZ_45                      (NomeConverter.v45, false),
	VOZ_46                      (NomeConverter.v46, false),
	VOZ_47                      (NomeConverter.v47, false),
	VOZ_48                      (NomeConverter.v48, false),
	VOZ_49                      (NomeConverter.v49, false),
	VOZ_50                      (NomeConverter.v50, false),
	VOZ_51                      (NomeConverter.v51, false),
	VOZ_52                      (NomeConverter.v52, false),
	VOZ_53                      (NomeConverter.v53, false),
	VOZ_54                      (NomeConverter.v54, false),
	VOZ_55                      (NomeConverter.v55, false),
	VOZ_56                      (NomeConverter.v56, false),
	VOZ_57                      (NomeConverter.v57, false),
	VOZ_58                      (NomeConverter.v58, false),
	VOZ_59                      (NomeConverter.v59, false),
	VOZ_60                      (NomeConverter.v60, false),
	VOZ_61                      (NomeConverter.v61, false),
	VOZ_62                      (NomeConverter.v62, false),
	VOZ_63                      (NomeConverter.v63, false),
	VOZ_64                      (NomeConverter.v64, false),
	VOZ_65                      (NomeConverter.v65, false),
	VOZ_66                      (NomeConverter.v66, false),
	VOZ_67                      (NomeConverter.v67, false),
	VOZ_68                      (NomeConverter.v68, false),
	VOZ_69                      (NomeConverter.v69, false),
	VOZ_70                      (NomeConverter.v70, false),
	VOZ_71                      (NomeConverter.v71, false),
	VOZ_72                      (NomeConverter.v72, false),
	VOZ_73                      (NomeConverter.v73, false),
	VOZ_74                      (NomeConverter.v74, false),
	VOZ_75                      (NomeConverter.v75, false),
	VOZ_76                      (NomeConverter.v76, false),
	VOZ_77                      (NomeConverter.v77, false),
	VOZ_78                      (NomeConverter.v78, false),
	VOZ_79                      (NomeConverter.v79, false),
	VOZ_80                      (NomeConverter.v80, false),
	VOZ_81                      (NomeConverter.v81, false),
	VOZ_82                      (NomeConverter.v82, false),
	VOZ_83                      (NomeConverter.v83, false),
	VOZ_84                      (NomeConverter.v84, false),
	VOZ_85                      (NomeConverter.v85, false),
	VOZ_86                      (NomeConverter.v86, false),
	VOZ_87                      (NomeConverter.v87, false),
	VOZ_88                      (NomeConverter.v88, false),
	VOZ_89                      (NomeConverter.v89, false),
	VOZ_90                      (NomeConverter.v90, false),
	VOZ_91                      (NomeConverter.v91, false),
	VOZ_92                      (NomeConverter.v92, false),
	VOZ_93                      (NomeConverter.v93, false),
	VOZ_94                      (NomeConverter.v94, false),
	VOZ_95                      (NomeConverter.v95, false),
	VOZ_96                      (NomeConverter.v96, false),
	VOZ_97                      (NomeConverter.v97, false),
	VOZ_98                      (NomeConverter.v98, false),
	VOZ_99                      (NomeConverter.v99, false),
	VOZ_100                     (NomeConverter.v100, false),
	/**
	 * After VOZ_100 the only larger numbers are 200, 300 and 500. A value such as 150 has no
	 * constant of its own here.
	 */
	VOZ_200                     (NomeConverter.voz_200, false),
	VOZ_300                     (NomeConverter.voz_300, false),
	VOZ_500                     (NomeConverter.voz_500, false),

	// Vozes fixas: palavras
	VOZ_ATENCAO                 (NomeConverter.tst_atencao, false),
	VOZ_PERIGO                  (NomeConverter.tst_perigo, false),
	VOZ_URGENTE                 (NomeConverter.v_urgente, false),
	VOZ_DIREITA                 (NomeConverter.tst_direita, false),
	VOZ_ESQUERDA                (NomeConverter.tst_esquerda, false),
	VOZ_EM_FRENTE               (NomeConverter.tst_emfrente, false),
	VOZ_SUBIR                   (NomeConverter.v_subir, false),
	VOZ_BAIXAR                  (NomeConverter.v_baixar, false),
	VOZ_PROXIMOTRECHO           (NomeConverter.voz_proximotrecho, false),
	VOZ_METROS                  (NomeConverter.voz_metros, false),
	VOZ_SILENCIO_50             (NomeConverter.voz_silencio_50, false),
	/**
	 * VOZ_GPS_ANDOUx keeps the trailing x in its name while its clip is voz_andou, so code must
	 * use the constant name as written.
	 */
	VOZ_GPS_ANDOUx              (NomeConverter.voz_andou, false),
	VOZ_GPS_ANDOU_AFASTA        (NomeConverter.voz_gps_andouafasta, false),
	VOZ_GPS_ANDOU_VEL           (NomeConverter.voz_gps_andouvel, false),
	VOZ_GPS_IGUAL               (NomeConverter.voz_gps_igual, false),
	VOZ_GPS_NOGPS               (NomeConverter.voz_gps_nogps, false);

	/**
	 * Both fields are final and set once in the constructor, so a constant always maps to the same
	 * clip and the same volume group.
	 */
	private final int iResId;
	private final boolean bBeepAlarme;

	//--------------------------------------------------------------------------
	// Construtor
	private Sounds(int iResId, boolean bBeepAlarme)
	{
		this.iResId = iResId;
		this.bBeepAlarme = bBeepAlarme;
	}

	// id do clip R.raw (0 para SOM_INVALIDOx)
	public int getResId()
	{
		// For SOM_INVALIDOx this returns 0, which is not a valid Android resource id. TRegSom
		// starts with that constant, so its getiSoundID returns 0 until setOpSound is called, and
		// isValido should be checked before loading.
		return iResId;
	}

	// true: beep ou alarme (volume de BEEP/ALARME); false: voz fixa
	public boolean isBeepAlarme()
	{
		// SOM_INVALIDOx also returns false here, which places it in the voice group rather than
		// the beep and alarm group.
		return bBeepAlarme;
	}

	// false so para SOM_INVALIDOx, que nao tem clip
	public boolean isValido()
	{
		// This compares by identity, which is exact for enum constants, so every constant except
		// SOM_INVALIDOx returns true, the voices included.
		return this != SOM_INVALIDOx;
	}
}
