/*
 * Records microphone audio into one fixed temporary file, plays recorded voice back through the
 * Som sound queue, and moves audio between disk files and the ArqVoz single archive.
 * startRecording builds a MediaRecorder and stores the start time and slot index in the shared
 * TRegRecordStatus. stopRecording releases the recorder, measures elapsed time against that start,
 * returns a TRegRecAudio and then resets the status. Extraction writes an archived slot into one
 * of four rotating temp files so that playback can use a file path. Recording, stopping, saving
 * and extracting all lock this instance, so they cannot interleave.
 */
package br.com.talverel.roadBook.RecAudio;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;

import br.com.talverel.libSom.EnumOrigemSom;
import br.com.talverel.libSom.EnumSomPriority;
import br.com.talverel.libSom.Som;
import br.com.talverel.libSom.Sounds;
import br.com.talverel.libSom.TRegSom;
import br.com.talverel.packFile.ConstFilePathExt;
import br.com.talverel.packUtilsTotem.FileToArrayUtil;
import br.com.talverel.roadBook.ArqMrkVoz.ArqVoz;
import br.com.talverel.roadBook.ArqMrkVoz.RAFBean;
import br.com.talverel.roadBook.ArqMrkVoz.TRegRecAudio;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

public class AudioController
{
	/**
	 * Every recording goes to this single name, so a new recording overwrites the previous one
	 * unless it was first saved into the archive.
	 */
	private static final String CTE_AUDIO_TEMP_FILE_SOH_NOME_EXTENSAO = "temp.3gp";

	private final static String _3GP_EXT = ".3gp";

	// ---------------------------------------------
	private static final int iMinimoDurationMili = 1000;  	// Duracao minima em MiliSeg
	/**
	 * Passed to setMaxDuration, so the recorder ends on its own after 10 s and the info listener
	 * fires.
	 */
	private static final int iMaxDurationMili = 10000;		// Duracao Maxima em MiliSeg
	
	public static final Sounds Som_Audio_ERRO = Sounds.ALARMEWELWEL;
	public static final Sounds Som_Audio_REMOVER = Sounds.BEEP_MEME;
	public static final Sounds Som_Audio_FIM_GRAVAR = Sounds.BEEP_PIRI;


	/**
	 * Static, so all instances share it; holds the last rotating index used, always 0 to 3.
	 */
	private static int iCntRotativo = 0;

	// ---------------------------------------------------------------------------
	private String mStrPathFileName_ArqAudioTemp = "";
	/**
	 * Non-null only between a successful or attempted start and the next release; the release
	 * helpers set it back to null.
	 */
	private MediaRecorder recorder = null;

	
	private final OnAudioControllerListener listenerExterno;


	/**
	 * Handed out by the getter, so callers see the same live status that start and stop update.
	 */
	private final TRegRecordStatus RegRecordStatus;

	
	// =====================================================================================
	
	public AudioController(Context ctxMainAct, OnAudioControllerListener listenerExt)
	{
		listenerExterno = listenerExt;

		if (listenerExterno != null)
			listenerExterno.onToastDebug("Audio Controller criado");

		// Built once per instance; the recording path never changes afterwards.
		mStrPathFileName_ArqAudioTemp = ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_AUDIO_SEM_BARRA
				+ "/" + CTE_AUDIO_TEMP_FILE_SOH_NOME_EXTENSAO;

		RegRecordStatus = new TRegRecordStatus();
	}

	
	
	public String getFileNameByIndex(int iIndex)
	{   
		// Example: index 2 gives ".../VozRecTmp_2.3gp" under the audio root folder.
		String strSufixo = "VozRecTmp_"+iIndex+_3GP_EXT;
		String sU16 = ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_AUDIO_SEM_BARRA + "/" + strSufixo;
		return sU16;
	}
	
	public String getFileNameTemporarioRotativo()
	{
		// Increments before use, so starting from 0 successive calls yield 1, 2, 3, 0, 1; the
		// fifth extraction overwrites the file of the first.
		iCntRotativo++;
		if (iCntRotativo > 3)
			iCntRotativo = 0;
		return getFileNameByIndex(iCntRotativo);
	}

	public TRegRecordStatus getRegRecordStatus()
	{
		return RegRecordStatus;
	}

	// =============================================================================
	//    Gravacao RecAudio
	// =============================================================================

	public synchronized void startRecording(final int iRefIndexParaGravar)
	{
		// The no-argument Handler binds to the calling thread's Looper, so time-limit cleanup runs
		// on that thread instead of inside the recorder callback.
		Handler H = new Handler() // Handle para o limite de tempo
		{
			@Override
			public void handleMessage(Message msg)
			{
				super.handleMessage(msg);

				// OBS: quando essa rotina eh chamada, o evento (encerramento por tamanho)
				// já ocorre focando que o gravador esteja NULL
				releaseRecording_Sem_Stop();
				
				if (listenerExterno != null)
					listenerExterno.onToastDebug("Limite do Tempo Permitido");
			}
		};

		// Handle para o limite de tempo
		startRecordingLocal(iRefIndexParaGravar, iMaxDurationMili, H);
	}

	
	private void releaseRecording_Sem_Stop()
	{
		try
		{
			if (recorder != null)
			{
				recorder.release();
				recorder = null;
			}
		}
		catch (Throwable t)
		{
			t.printStackTrace();
		}
	}

	
	private void startRecordingLocal(int iRefIndexParaGravar, int iMaxDuration,	final Handler handleLimitTime)
	{
		// A fresh recorder replaces the field on each start.
		recorder = new MediaRecorder();
		recorder.setOutputFile(mStrPathFileName_ArqAudioTemp);

		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);

		recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

		// AAC at 128 kbit/s and 44.1 kHz sampling.
		recorder.setAudioEncodingBitRate(128000);
		recorder.setAudioSamplingRate(44100); // sample rate

		// A zero or negative limit sets no maximum and registers no info listener.
		if (iMaxDuration > 0)
		{
			recorder.setMaxDuration(iMaxDuration);
			if (handleLimitTime != null)
			{
				recorder.setOnInfoListener(new MediaRecorder.OnInfoListener()
				{
					@Override
					public void onInfo(MediaRecorder arg0, int what, int extra)
					{
						// Only the max-duration event acts. The recorder is released before the
						// message is posted, so the handler's own release finds it already null.
						if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED)
						{
							Message msg = new Message();
							msg.what = 2;
							msg.obj = "LIMIT TIME";
							releaseMediaRecorder_sePrecisar();
							handleLimitTime.sendMessage(msg);
						}
					}
				});
			}
		}

		try
		{
			// prepare must precede start; the status is marked as recording only after both
			// succeed.
			recorder.prepare();
			recorder.start();
			
			RegRecordStatus.setbRecording(true);
			RegRecordStatus.setiRefIndexEmGravacao(iRefIndexParaGravar);
			
		    // This start time is what stopRecording subtracts to get the duration.
		    RegRecordStatus.setCalHoraInicialGravacao(Calendar.getInstance());
		}
		catch (Exception e)
		{
			// On failure the recorder is dropped and the status set idle, so a later stopRecording
			// reports CTE_ERRO_AUDIO_RECORDER_NULL.
			releaseRecording_Sem_Stop();
			RegRecordStatus.Reset_Poe_Idle_Status();
		}
	}
	
	
	private void releaseMediaRecorder_sePrecisar()
	{
		if (recorder != null)
		{
			recorder.reset(); // You can reuse the object by going back to setAudioSource() step
			recorder.release(); // Now the object cannot be reused
			recorder = null;
		}
	}

	
	/**
	 * Interrompe a gravacao
	 */
	public synchronized TRegRecAudio stopRecording()
	{
		// The returned record is never null; its error field tells the caller which outcome
		// happened.
		TRegRecAudio RegRecAudioLocal = new TRegRecAudio();

		try
		{
			if (recorder != null)
			{
				// Released before timing, so the measured duration runs from start until after the
				// release.
				releaseMediaRecorder_sePrecisar();

				long lDuracaoGravacao = 0;

				// With no start time the duration stays 0 and is treated as too short.
				if (RegRecordStatus.getCalHoraInicialGravacao() != null)
				{
					Calendar calInstantaneo = Calendar.getInstance();
					lDuracaoGravacao = calInstantaneo.getTimeInMillis()
							- RegRecordStatus.getCalHoraInicialGravacao().getTimeInMillis();
				}

				// Tratar configurar o tempo minimo
				if (lDuracaoGravacao < iMinimoDurationMili)
				{
					// Example: 800 ms yields CTE_ERRO_AUDIO_RECORDER_GRAVACAO_TEMPO_CURTO and 1500
					// ms yields CTE_ERRO_AUDIO_NONE_OK; both branches still fill duration, slot
					// index and temp path.
					RegRecAudioLocal.setDuration((int) lDuracaoGravacao);
					RegRecAudioLocal.setIndex(RegRecordStatus.getiRefIndexEmGravacao());
					
					RegRecAudioLocal.setOpAudioErro_Pos_Gravacao(
							EnumErroAudio.CTE_ERRO_AUDIO_RECORDER_GRAVACAO_TEMPO_CURTO);
					RegRecAudioLocal.setStrPathComFileName(getmStrPathFileName_ArqAudioTemp());
				}
				else
				{
					RegRecAudioLocal.setDuration((int) lDuracaoGravacao);
					RegRecAudioLocal.setIndex(RegRecordStatus.getiRefIndexEmGravacao());
					RegRecAudioLocal.setOpAudioErro_Pos_Gravacao(EnumErroAudio.CTE_ERRO_AUDIO_NONE_OK);

					RegRecAudioLocal.setStrPathComFileName(getmStrPathFileName_ArqAudioTemp());
				}
			}
			else
			{
				// Reached after the time limit already released the recorder, or after a failed
				// start.
				RegRecAudioLocal.setOpAudioErro_Pos_Gravacao(EnumErroAudio.CTE_ERRO_AUDIO_RECORDER_NULL);
			}
		}
		catch (Throwable t)
		{
			t.printStackTrace();
			RegRecAudioLocal.setOpAudioErro_Pos_Gravacao(EnumErroAudio.CTE_ERRO_AUDIO_RECORDER_EXCECAO);
		}

		// Runs on every path, including exceptions, so the status is idle after any stop.
		RegRecordStatus.Reset_Poe_Idle_Status();
		return RegRecAudioLocal;
	}

	// =============================================================================
	//    Executa Arquivo SOM
	// =============================================================================

	// Executa simples o arquivo temporario no disco
	public synchronized void startPlayingTempFile()
	{
		startPlayingx("Temp File", this.mStrPathFileName_ArqAudioTemp, null);
	}

	// Executa o arquivo temporario no disco ou, se nao existir, o primeiro rotativo existente
	public synchronized void startPlaying_QualquerArquivo()
	{
		try
		{
			File FtempTest = new File(mStrPathFileName_ArqAudioTemp);

			File F0 = new File(getFileNameByIndex(0));
			File F1 = new File(getFileNameByIndex(1));
			File F2 = new File(getFileNameByIndex(2));
			File F3 = new File(getFileNameByIndex(3));

			// Fallback order is the temp file, then rotating files 0 to 3; the first that exists
			// wins.
			if (!FtempTest.exists())
			{
				if (F0.exists())
					FtempTest = F0;
				else if (F1.exists())
					FtempTest = F1;
				else if (F2.exists())
					FtempTest = F2;
				else if (F3.exists())
					FtempTest = F3;
				else
					FtempTest = null;
			}
			
			// When no file exists nothing plays, and any exception is ignored.
			if (FtempTest != null)
			{
				startPlayingx("ArqQualquer",FtempTest.getAbsolutePath(), null);
			}
		} catch (Exception ex)
		{
		
		}
	}

	/**
	 * 
	 * Extrai pra arquivo temporario e reproduz. Seul dos parametros se quer apenas
	 * preparar e deixar pronto.
	 * 
	 * @param iIndex
	 * @param bStartPlayImediato
	 * @return null em caso de erro na extracao
	 */
	public synchronized TRegSom Extrai_StartPlay_Imediato_SeMandar(int iIndex,
			boolean bStartPlayImediato)
	{
		// The name is taken before extraction, so the rotating counter advances even when
		// extraction fails.
		String strFileName = getFileNameTemporarioRotativo();
		try
		{
			if (ExtrairAudio_From_HdFileUnico_To_File(iIndex, strFileName) == null)
				return null;
		}
		catch (Exception e)
		{
			return null;
		}

		if (bStartPlayImediato)
			startPlayingx("main" + iIndex, strFileName, null);
		
		// The returned descriptor points at the rotating file, so the caller can queue that file
		// later through Som.
		TRegSom CurrentSom = new TRegSom();
		CurrentSom.setOpSound(Sounds.SOM_INVALIDOx);
		CurrentSom.setOpOrigemSom(EnumOrigemSom.CTE_SOM_ORIGEM_VOZ_GRAVADA);
		CurrentSom.setStrFileNameString(strFileName);
		
		return CurrentSom;
	}

	
	
	
	// =============================================================================
	//    Executa Arquivo SOM
	// =============================================================================

	public synchronized void startPlayingx(String strIdentReferencia, String strPathFileName, Handler handlePlayFinished)
	{
			
		try
		{
			// The path is wrapped in a one-entry list marked as recorded voice and queued at
			// priority 3; errors are ignored.
			ArrayList<TRegSom> ListaDeSons = new ArrayList<TRegSom>();
			
			TRegSom CurrentSom = new TRegSom();
			CurrentSom.setOpOrigemSom(EnumOrigemSom.CTE_SOM_ORIGEM_VOZ_GRAVADA);
			CurrentSom.setOpSound(Sounds.SOM_INVALIDOx);
			CurrentSom.setStrFileNameString(strPathFileName);

			ListaDeSons.add(CurrentSom);
			
			Som.playSoundSequenceFromListaRegSom("voz gravada", EnumSomPriority.CTE_SOM_PRIORIDADE_3, ListaDeSons);
		}
		catch (Exception e)
		{
		}	
	}
	
	// =============================================================================
	//   
	// =============================================================================

	/**
	 * Retorna nome do arquivo temporario aonde esta a gravacao
	 */
	public String getmStrPathFileName_ArqAudioTemp()
	{
		return mStrPathFileName_ArqAudioTemp;
	}

	/**
	 * 
	 * Salva arquivo WAV existente no LocalStorage em arquivo unico de audio.
	 * 
	 * @param iIndex
	 * @param sLocalStoragePath
	 * @throws Exception 
	 */
	public synchronized void Salvar_ArqAudioTemp_Em_HdFileUnico(int iIndex, String sLocalStoragePath) throws Exception
	{
		File FToRead = new File(sLocalStoragePath);
		// Reads the whole file into memory before writing it to the archive slot given by iIndex.
		byte[] bArrFileToRead = FileToArrayUtil.fileToByteArray(FToRead);

		int iVispora = 99999;

		ArqVoz.writeRecAudioToHdFileUnico(iIndex, bArrFileToRead, iVispora);

		if (listenerExterno != null)
			listenerExterno.onToastDebug("Salvou no Random i=" + iIndex);
	}

	/**
	 * 
	 * Extrai o audio do arquivo unico e escreve em disco.
	 * 
	 * @param iIdxArqAudio
	 * @param strPathNomeCompleto : Nome do arquivo . 
	 * 
	 * 
	 * @return TRegRecAudio : Caso tenha lido o arquivo com sucesso.
	 *                     Null caso estivesse vazio OU nao encontrado.
	 */
	public TRegRecAudio ExtrairAudio_From_HdFileUnico_To_File(int iIdxArqAudio,
			String strPathNomeCompleto) throws Exception
	{
		// Locks the same monitor as the synchronized methods, so extraction cannot overlap a
		// recording, save or stop.
		synchronized (this)
		{
			TRegRecAudio RetORsp = null;

			// A null read means an empty or missing slot: nothing is written and null is returned.
			RAFBean RAFBeanRead = ArqVoz.readRegRecAudioFromHdFileUnico(iIdxArqAudio);

			if (RAFBeanRead != null)
			{
				RetORsp = new TRegRecAudio();

				File FTemp = new File(strPathNomeCompleto);

				FileToArrayUtil.byteArrayToFile(FTemp, RAFBeanRead.getAudio());

				// The duration comes from the archive entry, not from the written file.
				RetORsp.setDuration(RAFBeanRead.getDuration());
				RetORsp.setStrPathComFileName(FTemp.toString());
				RetORsp.setIndex(iIdxArqAudio);
				
				if (listenerExterno != null)
					listenerExterno.onToastDebug("Extraiu = " + strPathNomeCompleto);
			}

			return RetORsp; // Pode Ser null
		}
	}

	
}
