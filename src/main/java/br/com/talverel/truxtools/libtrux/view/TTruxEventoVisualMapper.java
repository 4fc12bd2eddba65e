/*
 * Turns a parsed list of recorded TRUX events into display rows. criarListaVisual walks the events
 * in order and, for each one, asks the helpers for four things: a penal flag, a day-and-time
 * label, a multi-line description and a drawable id. It packs these into a TTruxEventoViewItem
 * with a running sequence number. Each helper switches on the numeric tipoEvento and reads the
 * sub-record that belongs to that type, so the type groups in extractTimestamp, criarDescricao and
 * getIconResIdx must agree on which sub-record a type fills. The class has no fields and every
 * method is static, so no state is shared between calls. A failure while building one row affects
 * only that row, which is replaced by an error row instead of aborting the list.
 */
package br.com.talverel.truxtools.libtrux.view;

import br.com.talverel.truxtools.libtrux.EnumTruxAlertasAndHardwareEvents;
import br.com.talverel.truxtools.libtrux.R;
import br.com.talverel.truxtools.libtrux.TTruxEventoBase;
import br.com.talverel.truxtools.libtrux.TTruxEventoListaParseada;
import br.com.talverel.truxtools.libtrux.TruxPerifId;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Has no fields and no instance methods; callers use it only through its static helpers.
 */
public class TTruxEventoVisualMapper
{
    /**
     * Returns a new list, never null; a null input gives an empty list. Null entries in the event
     * list are skipped and do not consume a sequence number, so rows are numbered 1, 2, 3 over
     * non-null events only, error rows included. Example: events [A, null, B] give a row with seq
     * 1 for A and a row with seq 2 for B.
     */
    public static ArrayList<TTruxEventoViewItem> criarListaVisual(TTruxEventoListaParseada lista)
    {
        ArrayList<TTruxEventoViewItem> visualList = new ArrayList<>();

        if (lista == null)
            return visualList;

        // Starts at 1 and advances once per non-null event, after either the normal row or the
        // fallback row has been added.
        int seq = 1;

        for (TTruxEventoBase item : lista.getEventos())
        {
            if (item == null)
                continue;

            // All constructor arguments are computed inside the try, left to right, so an
            // exception from any helper leaves nothing added for this event and control passes to
            // the fallback row. One example is reading a sub-record that this type did not fill.
            try
            {
                TTruxEventoViewItem viewItem =
                        new TTruxEventoViewItem(
                                seq,
                                item.tipoEvento,
                                item.diaProva,
                                isTipoEventoGeraPenalx(item),
                                formatDiaHora(item.diaProva, extractTimestamp(item)),
                                criarDescricao(item),
                                getIconResIdx(item)
                        );

                visualList.add(viewItem);
            }
            catch (Exception e)
            {
                // The error text keeps the raw type code, its name from getNomeEvento and the
                // exception's simple class name. A row that could not be rendered therefore still
                // shows which event failed and with what kind of exception.
                String fallbackDescricao =
                        "ERRO DE EXIBICAO tipo=" + item.tipoEvento +
                                " (" + TTruxEventoBase.getNomeEvento(item.tipoEvento) + ")" +
                                "\n" + e.getClass().getSimpleName();

                // The fallback row is never flagged as penal and uses time 0, which formatDiaHora
                // renders as 00:00:00 under the day prefix. The day itself still comes from the
                // event.
                TTruxEventoViewItem fallback =
                        new TTruxEventoViewItem(
                                seq,
                                item.tipoEvento,
                                item.diaProva,
                                false,
                                formatDiaHora(item.diaProva, 0L),
                                fallbackDescricao,
                                R.drawable.trux_ev_default_unknow
                        );

                visualList.add(fallback);
            }

            // Incremented outside the try, so success rows and fallback rows advance the numbering
            // alike.
            seq++;
        }

        return visualList;
    }


    /**
     * Returns true for types 7, 32, 37 and 44 unconditionally. For type 33 it is true only when
     * the time-zone record reports a penalty, and for type 22 only when its bDentroDaSS flag is
     * set. It returns false for null and for every other type.
     */
    public static boolean isTipoEventoGeraPenalx(TTruxEventoBase item) {
        if (item == null)
            return false;

        // tipoEvento: codigo numerico do evento gravado pelo TRUX
        switch (item.tipoEvento) {
            case 7:
            case 32:
            case 37:
            case 44:
                return true;

            // Delegates so that the null checks on the time-zone record apply here too.
            case 33:
                return isRadarDeTempoPenal(item);

            // Decided by the same bDentroDaSS flag that criarDescricao uses to choose between the
            // two location labels for this type.
            case 22:
                return item.RegTruxEventoSohHora.bDentroDaSS; 

            default:
                break;
        }

        return false;
    }

    /**
     * Returns false instead of throwing when the item is null, has another type or lacks its
     * RegTruxEventoPenalZRTempo record, so it can be called with any event. temPenal is consulted
     * only after all three guards pass.
     */
    public static boolean isRadarDeTempoPenal(TTruxEventoBase item)
    {
        if (item==null)                         return false;
        if (item.tipoEvento != 33)               return false;
        if (item.RegTruxEventoPenalZRTempo ==null) return false;

        return item.RegTruxEventoPenalZRTempo.temPenal();
    }

    /**
     * Maps the origin value of an Android event to a label. Only 1 and 2 have fixed names; any
     * other value, including 0 or a negative, gets the undefined-origin text.
     */
    private static String getDescricaoEventoAndroidOrigemDevice(int idOrigemDevice)
    {
        if (idOrigemDevice==1) return "App NAVEG";
        if (idOrigemDevice==2) return "App PILOTO";

        return "(origem indefinida)";
    }
    
    /**
     * Formats whole seconds without zero padding. 45 gives "45seg". For 125, 125/60 = 2 and 125%60
     * = 5, giving "2min5seg". Minutes are not folded into hours, so 3700 gives "61min40seg".
     */
    private static String formatTempoRivotrilSeg(int iTmpCrono)
    {
        // Negative input is clamped so the output never shows a minus sign; -5 prints as "0seg".
        if (iTmpCrono < 0)
            iTmpCrono = 0;

        if (iTmpCrono < 60)
            return iTmpCrono + "seg";

        int iMin = iTmpCrono / 60;
        int iSec = iTmpCrono % 60;

        return iMin + "min" + iSec + "seg";
    }
    
    /**
     * Prefixes the day only when it is positive. Day 2 with 3723500 ms gives "Dia 2" and
     * "01:02:03" on two lines, while day 0 or below gives just the time.
     */
    private static String formatDiaHora(int diaProva, long timeStampMs)
    {
        String hora = formatMs(timeStampMs);

        if (diaProva <= 0)
            return hora;

        return "Dia " + diaProva + "\n" + hora;
    }

    /**
     * Picks the timestamp from the sub-record that the event type fills. Types with no case here
     * return 0, which displays as 00:00:00. These include 0, the radio codes 4 to 6, 8 to 12 and
     * 14 to 19, and 24 and 28.
     */
    private static long extractTimestamp(TTruxEventoBase item)
    {
        if (item == null)
            return 0L;

        switch (item.tipoEvento)
        {
            // These codes share RegTruxEventoPenalUltra, the same record criarDescricao reads for
            // them.
            case 3:
            case 13:
            case 25:
            case 26:
            case 36:
            case 37:
            case 42:
            case 43:
                return item.RegTruxEventoPenalUltra.timeStampMs;

            // Types 7 and 32 share RegTruxEventoPenalZRVelo, matching their descriptions.
            case 7:
            case 32:
                return item.RegTruxEventoPenalZRVelo.timeStampMs;

            // The only case here with its own null check; a missing record yields 0 instead of an
            // exception.
            case 33:
                if (item.RegTruxEventoPenalZRTempo == null)
                    return 0L;

                // A negative final instant is treated as not available, and the zone's
                // horaFinalZonaMs is returned instead. A value of 0 counts as valid and is
                // returned as is.
                long timeStampZR = item.RegTruxEventoPenalZRTempo.getInstanteFinalMs();
                if (timeStampZR >= 0)
                    return timeStampZR;
                else
                    return item.RegTruxEventoPenalZRTempo.horaFinalZonaMs;

            // Waypoint and route types share RegTruxEventoWptRoteiro, which also holds the hodom
            // and vel values shown in their descriptions.
            case 1:
            case 2:
            case 20:
            case 23:
            case 29:
            case 30:
            case 31:
            case 34:
            case 35:
            case 41:
                return item.RegTruxEventoWptRoteiro.timeStampMs;

            // Type 21 reads RegTruxEventoDeleteTudoIDDonoArquivo only for its time; its
            // description is fixed text.
            case 21:
                return item.RegTruxEventoDeleteTudoIDDonoArquivo.timeStampMs;

            // Time-only events; 250 is included, so empty-slot rows also get a time.
            case 22:
            case 27:
            case 38:
            case 39:
            case 250:
                return item.RegTruxEventoSohHora.lTimeStampMs;

            // Types 44 and 45 both use the fragmented RegTruxEventoWptPerdidos record.
            case 44:
            case 45:
                return item.RegTruxEventoWptPerdidos.timeStampMs;

            // Type 40 reads RegTruxEventoRecebeuListaWpt only for its time; its description is
            // fixed text.
            case 40:
                return item.RegTruxEventoRecebeuListaWpt.timeStampMs;

            default:
                return 0L;
        }
    }

    /**
     * Builds the row text by type. Whenever a case reads a sub-record, it is the same one that
     * extractTimestamp reads for that type. The method does no null checks on sub-records itself;
     * an absent one throws, and criarListaVisual then substitutes the error row. obsInterna, when
     * non-empty, is appended to every result.
     */
    private static String criarDescricao(TTruxEventoBase item)
    {
        String texto;

        switch (item.tipoEvento)
        {
            case 0:
                texto = "Evento none";
                break;

            case 250:
                texto = "Slot vazio ( alinhamento de memoria / uso Totem )";
                break;

            // Types 1, 2, 30, 34 and 41 share one layout (Ref# followed by speed) and differ only
            // in their leading label.
            case 1:
                texto = "WPP (Precision) (Ref#" +
                        item.RegTruxEventoWptRoteiro.iWpt_NumRef +
                        ") / " +
                        item.RegTruxEventoWptRoteiro.vel +
                        " km/h";
                break;

            case 2:
                texto = "Reinicio de Volta (uso interno TOTEM) (Ref#" +
                        item.RegTruxEventoWptRoteiro.iWpt_NumRef +
                        ") / " +
                        item.RegTruxEventoWptRoteiro.vel +
                        " km/h";
                break;

            case 30:
                texto = "WPV (Ref#" +
                        item.RegTruxEventoWptRoteiro.iWpt_NumRef +
                        ") / " +
                        item.RegTruxEventoWptRoteiro.vel +
                        " km/h";
                break;

            // Type 31 puts speed and hodom on a second line. Type 35 shows the same pair without a
            // Ref#.
            case 31:
                texto = "PERIGO 3 (Ref#" +
                        item.RegTruxEventoWptRoteiro.iWpt_NumRef +
                        ")\n" +
                        item.RegTruxEventoWptRoteiro.vel +
                        " km/h / " +
                        item.RegTruxEventoWptRoteiro.hodom +
                        "m";
                break;

            case 34:
                texto = "WPT especial validado (Ref#" +
                        item.RegTruxEventoWptRoteiro.iWpt_NumRef +
                        ") / " +
                        item.RegTruxEventoWptRoteiro.vel +
                        " km/h";
                break; 

            case 41:
                texto = "WPT comum validado (Ref#" +
                        item.RegTruxEventoWptRoteiro.iWpt_NumRef +
                        ") / " +
                        item.RegTruxEventoWptRoteiro.vel +
                        " km/h";
                break;

            // Spread over three lines: the zone ref, then the limit against the measured speed,
            // then hodom.
            case 32:
                texto = "Zona Radar Ini Ref#" +
                        item.RegTruxEventoPenalZRVelo.iIZR_NumRef +
                        "\nLimite " +
                        item.RegTruxEventoPenalZRVelo.velLimitePermitido +
                        " km/h / Vel Aferida: " +
                        item.RegTruxEventoPenalZRVelo.velAtingida +
                        "Km/h\nHodom=" +
                        item.RegTruxEventoPenalZRVelo.hodom +
                        "m";
                break;

            case 35:
                texto = "PERIGO 3 finalizado\n" +
                        item.RegTruxEventoWptRoteiro.vel +
                        " km/h / " +
                        item.RegTruxEventoWptRoteiro.hodom +
                        "m";
                break;

            case 7:
                texto = "Radar pico VMAX "
                        + item.RegTruxEventoPenalZRVelo.velAtingida
                        + "Km/h / Limite "
                        + item.RegTruxEventoPenalZRVelo.velLimitePermitido
                        + " km/h / Hodom="
                        + item.RegTruxEventoPenalZRVelo.hodom
                        + "m";
                break;

            case 33:
                // The heading has three outcomes, checked in order. A penalty wins over the
                // no-base case, and the zone is reported as met only when neither holds. Example:
                // temPenal false and isSemPenalPorFaltaDeBase true give the empty-slot text with
                // no further lines.
                TTruxEventoBase.TTruxEventoPenalZRTempo eventoTempo = item.RegTruxEventoPenalZRTempo;

                if (eventoTempo.temPenal()) {
                    texto = "ZR Tempo / PARTIU ADIANTADO";
                }
                else if (eventoTempo.isSemPenalPorFaltaDeBase())
                {
                    texto = " Slot Vazio ( alinhamento de memoria Flash , interno Totem)";
                }
                else {
                    texto = "ZR Tempo / Cumprido Ok";
                }

                // Both values are computed for every type-33 event but printed only on the penalty
                // path. A negative result from either is shown as "---" rather than as a clock
                // time.
                long tempoFinal = eventoTempo.getInstanteFinalMs();
                long tempoRealizado =
                        eventoTempo.getTempoRealizadoMs(false);

                // The penalty detail adds five lines: start ref and time, end ref and time,
                // elapsed time, speed at the end point, and the penalty time. Every time value
                // goes through formatMs as HH:MM:SS.
                if (eventoTempo.temPenal())
                {
                    // INICIO
                    texto += "\nDN Ref#" + eventoTempo.iIZR_NumRef + " :: " +formatMs(eventoTempo.horaInicialZonaMsx);

                    //FINAL
                    texto += "\nFN Ref#"+ eventoTempo.iFZR_NumRef +" :: " +
                            (tempoFinal >= 0 ? formatMs(tempoFinal) : "---");

                    texto += "\nRealizado: "
                            + (tempoRealizado >= 0 ? formatMs(tempoRealizado) : "---");

                    texto += "\nVel Lancada no FN: "+eventoTempo.velLancadaNoFZR +" km/h";
                    texto += "\nTempo penal: " + formatMs(eventoTempo.tempoRealMenorParaPenalMs);
                }
                else
                {
                    // A zone without a penalty still shows the end-point speed, unless it is the
                    // no-base case.
                    if (!eventoTempo.isSemPenalPorFaltaDeBase())
                    {
                        texto += "\nVel Lancada no FN: " + eventoTempo.velLancadaNoFZR + " km/h";
                    }
                }

                eventoTempo.getQualidade();

                break;


            // Fixed-text radio exchange codes. None of them read a sub-record, all share one icon
            // in getIconResIdx, and all get a 0 timestamp.
            case 4: texto = "Rx buscando ID em estado errado"; break;
            case 5: texto = "Rx buscando ID em estado correto"; break;

            case 6:       texto = "Rx ACK ultrapassagem"; break;

            case 15:      texto = "Rx pedido de ultrapassagem OK"; break;
            case 16:      texto = "Rx pedido de ultrapassagem em estado errado"; break;
            case 17:      texto = "Rx pedido de ultrapassagem com destino errado"; break;

            case 18:      texto = "Rx aceite para GO OK"; break;
            case 19:      texto = "Rx aceite para GO em estado errado"; break;

            case 8:       texto = "Tx pedido de ultrapassagem"; break;
            case 9:       texto = "Tx pedido de ultrapassagem cancelado"; break;
            case 14:      texto = "Tx aceite para GO"; break;

            case 12:      texto = "Rx estou no raio/distância"; break;
            case 10:      texto = "Buscando IDs no raio"; break;
            case 11:      texto = "Rx estou no raio/distância com estado errado"; break;

            // Branch order matters: 0 and 14 are tested before the range test. Codes 19, 9 to 12
            // and 22 to 25 use the abort heading with position and speed, and any other non-zero
            // code, for example 5, uses the generic RAPIDO heading. Example: motivoRecusa 10 falls
            // in 9 to 12 and reads "RAPIDO ULTRA ABORTADA" followed by its reason text.
            case 3:
                if (item.RegTruxEventoPenalUltra.motivoRecusa == 0)
                {
                    texto = "Click PEDE Ultrapassagem\n"
                            + item.RegTruxEventoPenalUltra.hodom + "m / "
                            + item.RegTruxEventoPenalUltra.vel + " km/h";
                }
                else if (item.RegTruxEventoPenalUltra.motivoRecusa == 14)
                {
                    // For code 14 the extra line shows the remaining wait from iTmpSegRivotril,
                    // formatted by formatTempoRivotrilSeg, instead of hodom and speed.
                    texto = "RAPIDO ULTRA ABORTADA\n"
                            + TTruxEventoBase.getDescricaoAcaoOuRecusa(item.RegTruxEventoPenalUltra.motivoRecusa)
                            + "\nDeveria aguardar mais " + formatTempoRivotrilSeg(item.RegTruxEventoPenalUltra.iTmpSegRivotril)
                            + " para pedir ultrapassagem para o Alcancado";
                }
                else if
                (
                                item.RegTruxEventoPenalUltra.motivoRecusa == 19
                        ||      (item.RegTruxEventoPenalUltra.motivoRecusa >= 9 && item.RegTruxEventoPenalUltra.motivoRecusa <= 12)
                        ||      (item.RegTruxEventoPenalUltra.motivoRecusa >= 22 && item.RegTruxEventoPenalUltra.motivoRecusa <= 25)
                )
                {
                    texto = "RAPIDO ULTRA ABORTADA\n"
                            + TTruxEventoBase.getDescricaoAcaoOuRecusa(item.RegTruxEventoPenalUltra.motivoRecusa)
                            + "\n" + item.RegTruxEventoPenalUltra.hodom + "m / "
                            + item.RegTruxEventoPenalUltra.vel + " km/h";
                }
                else
                {
                    texto = "RAPIDO - Evento ULTRA\n"
                            + TTruxEventoBase.getDescricaoAcaoOuRecusa(item.RegTruxEventoPenalUltra.motivoRecusa)
                            + "\n" + item.RegTruxEventoPenalUltra.hodom + "m / "
                            + item.RegTruxEventoPenalUltra.vel + " km/h";
                }

                texto += "\n" + descEventoUltra(item);
                break;

            // Code 0 gets the click heading without a reason line, 13 gets the abort heading, and
            // any other value gets the refusal heading with the extra GO line. getIconResIdx
            // splits this same type on 0 and 1 instead.
            case 13: 
                if (item.RegTruxEventoPenalUltra.motivoRecusa == 0) {
                    texto = "ALCANCADO CLICK\n"
                            + item.RegTruxEventoPenalUltra.hodom + "m / "
                            + item.RegTruxEventoPenalUltra.vel + " km/h";
                } else if (item.RegTruxEventoPenalUltra.motivoRecusa == 13) {
                    texto = "ALCANCADO ABORTA ULTRA\n"
                            + TTruxEventoBase.getDescricaoAcaoOuRecusa(item.RegTruxEventoPenalUltra.motivoRecusa)
                            + "\n" + item.RegTruxEventoPenalUltra.hodom + "m / "
                            + item.RegTruxEventoPenalUltra.vel + " km/h";
                }
                else
                {
                    texto = "ALCANCADO RECUSA\n"
                            + TTruxEventoBase.getDescricaoAcaoOuRecusa(item.RegTruxEventoPenalUltra.motivoRecusa)
                            + "\nClick ACEITE para GO\n"
                            + item.RegTruxEventoPenalUltra.hodom + "m / "
                            + item.RegTruxEventoPenalUltra.vel + " km/h";

                }

                texto += "\n" + descEventoUltra(item);
                break;

            // Type 42 always prints the reason text from getDescricaoAcaoOuRecusa, whatever
            // motivoRecusa holds.
            case 42:     texto = "RAPIDO ULTRA ABORTADA POR RF\n" + TTruxEventoBase.getDescricaoAcaoOuRecusa(item.RegTruxEventoPenalUltra.motivoRecusa) + "\n" + item.RegTruxEventoPenalUltra.hodom + "m / " + item.RegTruxEventoPenalUltra.vel + " km/h"; break;

            // Types 25, 26, 36 and 37 print the same seven fields and differ only in their
            // heading. Of the four, only 37 is counted as penal by isTipoEventoGeraPenalx.
            case 25:
                texto = "ULTRA OK / RAPIDO\n"
                        + item.RegTruxEventoPenalUltra.hodom + "m / "
                        + item.RegTruxEventoPenalUltra.vel + " km/h\n"
                        + "Cmp rápido: " + item.RegTruxEventoPenalUltra.cmpRapido + "\n"
                        + "Cmp alcançado: " + item.RegTruxEventoPenalUltra.cmpAlcancado + "\n"
                        + "Dist Ini: " + item.RegTruxEventoPenalUltra.distMetros + "m / "
                        + "Tentativa: " + item.RegTruxEventoPenalUltra.tentativa;
                break;

            case 26:
                texto = "Ultrapassagem OK / alcançado\nRegistro somente para INFORMACAO\n"
                        + item.RegTruxEventoPenalUltra.hodom + "m / "
                        + item.RegTruxEventoPenalUltra.vel + " km/h\n"
                        + "Cmp rápido: " + item.RegTruxEventoPenalUltra.cmpRapido + "\n"
                        + "Cmp alcançado: " + item.RegTruxEventoPenalUltra.cmpAlcancado + "\n"
                        + "Distancia Ini: " + item.RegTruxEventoPenalUltra.distMetros + "m / "
                        + "Tentativa: " + item.RegTruxEventoPenalUltra.tentativa;
                break;

            case 36:
                texto = "ULTRA SEM GO (Eu sou o Rapido)\nRegistro somente para INFORMACAO\n"
                        + item.RegTruxEventoPenalUltra.hodom + "m / "
                        + item.RegTruxEventoPenalUltra.vel + " km/h\n"
                        + "Cmp rápido: " + item.RegTruxEventoPenalUltra.cmpRapido + "\n"
                        + "Cmp alcançado: " + item.RegTruxEventoPenalUltra.cmpAlcancado + "\n"
                        + "Distancia Ini: " + item.RegTruxEventoPenalUltra.distMetros + "m / "
                        + "Tentativa: " + item.RegTruxEventoPenalUltra.tentativa;
                break;

            case 37:

                    texto = "ULTRA SEM GO (Eu sou o Alcancado)\nPode gerar PENAL de acordo com regulamento\n"
                            + item.RegTruxEventoPenalUltra.hodom + "m / "
                            + item.RegTruxEventoPenalUltra.vel + " km/h\n"
                            + "Cmp rápido: " + item.RegTruxEventoPenalUltra.cmpRapido + "\n"
                            + "Cmp alcançado: " + item.RegTruxEventoPenalUltra.cmpAlcancado + "\n"
                            + "Distancia Ini: " + item.RegTruxEventoPenalUltra.distMetros + "m / "
                            + "Tentativa: " + item.RegTruxEventoPenalUltra.tentativa;
                break;

            // Type 43 shows cmpRapido but not cmpAlcancado, distance or attempt.
            case 43:           texto = "ALCANCADO CLICK GO E ANDOU\n" + item.RegTruxEventoPenalUltra.hodom + "m / " + item.RegTruxEventoPenalUltra.vel + " km/h\n" + "Cmp rapido: " + item.RegTruxEventoPenalUltra.cmpRapido; break;

            // The location label follows bDentroDaSS. The event value from getValorByte is cast to
            // int before concatenation, and the origin value is turned into text by
            // getDescricaoEventoAndroidOrigemDevice.
            case 22:   
                String strSsap;
                if (item.RegTruxEventoSohHora.bDentroDaSS==true)    strSsap="Dentro da SS";
                else                                                strSsap="Em Deslocamento";
                texto = "Evento Android: " + item.RegTruxEventoSohHora.opEventHard_AndroidEvent.getItemDescricao()+
                        " (#"             + (int) item.RegTruxEventoSohHora.opEventHard_AndroidEvent.getValorByte()+")"+
                        "\n" + "Origem="  + getDescricaoEventoAndroidOrigemDevice(item.RegTruxEventoSohHora.byOrigemEventAndroidx)+
                        "\n"+strSsap+" "+ item.RegTruxEventoSohHora.luHodom + "m";
                break;

            case 21:                      texto = "Eventos apagados"; break;
            case 38:                      texto = "Erase all tracklog"; break;
            case 39:                      texto = "Descarga de Eventos e Penais"; break;
            case 40:                      texto = "Recebeu lista WPT"; break;

            // The missing-waypoint list can span several events. Each fragment prints its own
            // count and refs, and a fragment whose bUltimoFragmento is false ends with
            // "(continua)", which marks this row's part of the list as incomplete.
            case 44: 
                { String strRefsIgnoradas;
                  strRefsIgnoradas = item.RegTruxEventoWptPerdidos.getStrListaRefs();
                  if (item.RegTruxEventoWptPerdidos.qtdeNesteFragmento==0)     texto = "WPTs PERDIDOS (WPP/WPV)\nNenhum nesta parte da lista";
                  else                                                         texto = "WPTs PERDIDOS (WPP/WPV)\nNao bloqueados: "+item.RegTruxEventoWptPerdidos.qtdeNesteFragmento+"\nRef# "+strRefsIgnoradas;
                  if (item.RegTruxEventoWptPerdidos.bUltimoFragmento==false) texto += "\n(continua)"; 
                } 
                break;

            // Same fragment handling as type 44, but the count for this fragment is not printed,
            // only the refs.
            case 45: 
                { String strRefsIgnoradas;
                  strRefsIgnoradas = item.RegTruxEventoWptPerdidos.getStrListaRefs();
                  if (item.RegTruxEventoWptPerdidos.qtdeNesteFragmento==0)     texto = "WPTs sem passagem (DN/MZR/FN)\nNenhum nesta parte da lista";
                  else                                                         texto = "WPTs sem passagem (DN/MZR/FN)\nUso tecnico / nao gera penal\nRef# "+strRefsIgnoradas;
                  if (item.RegTruxEventoWptPerdidos.bUltimoFragmento==false)   texto += "\n(continua)"; 
                } 
                break;


            // A sign is added only for positive corrections, since negative numbers already print
            // their minus. 15 gives "+15m", -8 gives "-8m" and 0 gives "0m". Type 29 below uses
            // the same rule.
            case 20:               
                String strSinalApp = item.RegTruxEventoWptRoteiro.distMetrosx > 0 ? "+" : "";
                texto = "Trux ( Hodom App ) " + item.RegTruxEventoWptRoteiro.hodom + "m Correcao= "+strSinalApp+item.RegTruxEventoWptRoteiro.distMetrosx + "m (REF#" + item.RegTruxEventoWptRoteiro.iWpt_NumRef + ")"; 
                break;

            case 29:          
                String strSinalInt = item.RegTruxEventoWptRoteiro.distMetrosx > 0 ? "+" : "";
                texto = "Trux ( Hodom Interno ) " + item.RegTruxEventoWptRoteiro.hodom + "m Correcao= "+strSinalInt+item.RegTruxEventoWptRoteiro.distMetrosx + "m (REF#" + item.RegTruxEventoWptRoteiro.iWpt_NumRef + ")"; 
                break;

            // Peripheral events name the device through TruxPerifId.descricao and put hodom and
            // speed last. Other alerts put hodom and speed on the first line and the alert name
            // below.
            case 23:     
                if (item.RegTruxEventoWptRoteiro.opTruxAlertasAndHardwareEvents.isbEhPeriferico())
                {
                    texto = "Periférico: " + TruxPerifId.descricao(item.RegTruxEventoWptRoteiro.byPerifId) +
                            "\n" + item.RegTruxEventoWptRoteiro.opTruxAlertasAndHardwareEvents.getItemDescricao() + " (#" +
                            (int) item.RegTruxEventoWptRoteiro.opTruxAlertasAndHardwareEvents.getValorByte() + ")" +
                            "\n" + item.RegTruxEventoWptRoteiro.hodom + "m / " + item.RegTruxEventoWptRoteiro.vel + "Km/h";
                } else
                {
                    texto = "Alerta / "+ item.RegTruxEventoWptRoteiro.hodom +"m / " + item.RegTruxEventoWptRoteiro.vel + "Km/h"+
                            "\n"+ item.RegTruxEventoWptRoteiro.opTruxAlertasAndHardwareEvents.getItemDescricao() + " (#" +
                            (int) item.RegTruxEventoWptRoteiro.opTruxAlertasAndHardwareEvents.getValorByte() + ")";
                }
                break; 


            case 24:    texto = "ACK descartado"; break;

            case 27:                 texto = "Power On/Reset CPU TRUX"; break;
            case 28:                 texto = "Volta estado none"; break;

            // Codes not mapped above use nomeEvento when it is present, otherwise the bare code,
            // for example "Evento 99".
            default:
                if (item.nomeEvento != null)
                {
                    texto = item.nomeEvento;
                } else
                {
                    texto = "Evento " + item.tipoEvento;
                }
                break;
        }

        // Appended for every type, fixed-text ones included, after a single space on the last line
        // of the text.
        if (item.obsInterna != null && item.obsInterna.length() > 0)
        {
            texto = texto +" "+ item.obsInterna;
        }

        return texto;
    }

    private static String descPenalUltra(String titulo, TTruxEventoBase item)
    {
        String texto = titulo +
                "\nVel: " + item.RegTruxEventoPenalUltra.vel +
                " km/h\nMotivo recusa: " + item.RegTruxEventoPenalUltra.motivoRecusa +
                "\n" + TTruxEventoBase.getDescricaoAcaoOuRecusa(item.RegTruxEventoPenalUltra.motivoRecusa) +
                "\nN.E. ID remetente: " + item.RegTruxEventoPenalUltra.idRemetente +
                "\nN.E. ID destino: " + item.RegTruxEventoPenalUltra.idDestino +
                "\nHodom: " + item.RegTruxEventoPenalUltra.hodom + "m" +
                "\nCmp rápido: " + item.RegTruxEventoPenalUltra.cmpRapido +
                "\nCmp alcançado: " + item.RegTruxEventoPenalUltra.cmpAlcancado +
                "\nDist: " + item.RegTruxEventoPenalUltra.distMetros + "m" +
                " / Tent: " + item.RegTruxEventoPenalUltra.tentativa;

        texto += "\nTmp Rivotril: " +formatTempoRivotrilSeg(item.RegTruxEventoPenalUltra.iTmpSegRivotril);

        return texto;
    }


    private static String descEventoUltra(TTruxEventoBase item)
    {
        String desc = "";

        return desc;
    }


    
    /**
     * bConectou is true for exactly two enum values, CTE_LOG_PERIF_CABO_CONECTOU and
     * CTE_LOG_PERIF_DADOS_OK; every other value picks the disconnected icon of the device.
     * Peripheral ids other than 0 and 1 get the empty-slot icon, whatever the event.
     */
    private static int getIconPeriferico(TTruxEventoBase.TTruxEventoWptRoteiro regPerif) 
    {   
          boolean bConectou = regPerif.opTruxAlertasAndHardwareEvents == EnumTruxAlertasAndHardwareEvents.CTE_LOG_PERIF_CABO_CONECTOU ||
                              regPerif.opTruxAlertasAndHardwareEvents == EnumTruxAlertasAndHardwareEvents.CTE_LOG_PERIF_DADOS_OK;
 
          // byPerifId: 0 = GPS, 1 = RF
          switch (regPerif.byPerifId)
          {
              case 0:
                  // Each device id has an icon pair, and bConectou picks which icon of the pair is
                  // used.
                  return  bConectou ? R.drawable.icone_gps_conectou : R.drawable.icone_gps_desconectou;
 
              case 1:
                  return  bConectou ? R.drawable.icone_rf_conectou  : R.drawable.icone_rf_desconectou;
 
              default:                                          
                  return  R.drawable.trux_ev_wpt_slot_vazio;
          }
    }
    

    /**
     * Public, and unlike isTipoEventoGeraPenalx it has no null check on the item. Most types map
     * straight to one drawable. Only 3, 13, 22, 23 and 33 look into their sub-record to choose
     * among several.
     */
    public static int getIconResIdx(TTruxEventoBase item)
    {
        switch (item.tipoEvento)
        {
            case 0:                            return R.drawable.trux_ev_default_unknow;
            case 250:                          return R.drawable.trux_ev_wpt_slot_vazio;
            case 1:                            return R.drawable.icone_wp_precise;
            case 34:                           return R.drawable.trux_ev_wpt_especial;
            case 20:                           return R.drawable.icone_pingo_wpt;

            case 30:                           return R.drawable.icone_wp_visible;
            case 29:                           return R.drawable.icone_pingo_wpt_travado;

            case 31:                           return R.drawable.icone_perigo_exclamacao;

            case 35:                           return R.drawable.icone_perigo_abortar;

            case 7:                            return R.drawable.icone_vmax_especial;
            case 32:                           return R.drawable.icone_speedometer_generico;
            // Uses the same three-way order as the type-33 description: the penalty icon first,
            // then the empty-slot icon for the no-base case, then the ticked icon.
            case 33:
                if (item.RegTruxEventoPenalZRTempo.temPenal())
                    return R.drawable.icone_penal_tempo;
                else if (item.RegTruxEventoPenalZRTempo.isSemPenalPorFaltaDeBase())
                    return R.drawable.trux_ev_wpt_slot_vazio;   
                else
                    return R.drawable.icone_fn_especial_ticked;

            // The choice comes from isbEhEventoBom on the Android event, not from bDentroDaSS.
            case 22:      
                if (item.RegTruxEventoSohHora.opEventHard_AndroidEvent.isbEhEventoBom())  return R.drawable.icone_tablet_conectou;
                else                                                                      return R.drawable.icone_tablet_desconectou;
               
            // The tests run in order and the first true one wins, so an event for which both
            // isbEhSOS and isbEhPeriferico hold shows the SOS icon. Peripheral events are passed
            // to getIconPeriferico to pick a device-specific icon.
            case 23:       
                                                                      if (item.RegTruxEventoWptRoteiro.opTruxAlertasAndHardwareEvents.isbEhSOS()       ) return R.drawable.icon_sos_quadrado;
                                                        else if ( item.RegTruxEventoWptRoteiro.opTruxAlertasAndHardwareEvents.isbEhVPLP())             return R.drawable.icon_triangulo_alert;
                                                        else if ( item.RegTruxEventoWptRoteiro.opTruxAlertasAndHardwareEvents.isbEh3Cureca())           return R.drawable.icone_perigo_exclamacao;
                                         
                                                        else if ( item.RegTruxEventoWptRoteiro.opTruxAlertasAndHardwareEvents.isbEhPeriferico())        return getIconPeriferico(item.RegTruxEventoWptRoteiro);

                                                        else                                                                                            return R.drawable.trux_ev_default_unknow;


            // The radio exchange codes, plus 24 and 28, all share one icon.
            case 4:   return R.drawable.trux_ev_ultra;
            case 5:   return R.drawable.trux_ev_ultra;
            case 6:   return R.drawable.trux_ev_ultra;
            case 15:  return R.drawable.trux_ev_ultra;
            case 16:  return R.drawable.trux_ev_ultra;
            case 17:  return R.drawable.trux_ev_ultra;
            case 18:  return R.drawable.trux_ev_ultra;
            case 19:  return R.drawable.trux_ev_ultra;
            case 8:   return R.drawable.trux_ev_ultra;
            case 9:   return R.drawable.trux_ev_ultra;
            case 14:  return R.drawable.trux_ev_ultra;
            case 24:  return R.drawable.trux_ev_ultra;
            case 11:  return R.drawable.trux_ev_ultra;
            case 10:  return R.drawable.trux_ev_ultra;
            case 28:  return R.drawable.trux_ev_ultra;
            case 12:  return R.drawable.trux_ev_ultra;

            // Only 0 and 1 get specific icons; any other value, 13 included, gets the default
            // icon.
            case 13:
            {
                if (item.RegTruxEventoPenalUltra.motivoRecusa==0)
                {
                    return R.drawable.icone_botao_go_negado;
                }

                if (item.RegTruxEventoPenalUltra.motivoRecusa == 1)
                {
                    return R.drawable.icon_botao_click_proibido;
                }

                return R.drawable.trux_ev_default_unknow;
            }

            case 36:                  return R.drawable.icon_ultra_verde;
            case 37:                  return R.drawable.icon_ultra_penal;
            case 43:                  return R.drawable.icon_botao_click_proibido;
            case 25:                  return R.drawable.icon_ultra_verde;
            case 26:                  return R.drawable.icon_ultra_verde;

            case 42:                  return R.drawable.icon_botao_ultra_proibido;


            // Follows the first two branches of the type-3 description: 0 and 14 have their own
            // icons, and every other code shares the refused icon.
            case 3:
                                                    {
                                                        if (item.RegTruxEventoPenalUltra.motivoRecusa==0)
                                                        {
                                                            return R.drawable.icon_botao_ultra_enviado;
                                                        } else if (item.RegTruxEventoPenalUltra.motivoRecusa == 14)
                                                        {
                                                            return R.drawable.icon_crono_proibido;
                                                        } else
                                                        {
                                                            return R.drawable.icon_botao_ultra_proibido;
                                                        }
                                                    }


            case 2: return R.drawable.icon_reinicio_volta;

            case 27:     return R.drawable.trux_ev_reset_cpu;
            case 38:     return R.drawable.trux_ev_delete;
            case 39:     return R.drawable.trux_ev_descarga_dados;
            case 40:     return R.drawable.trux_ev_default_unknow;   

            case 44:     return R.drawable.trux_ev_wpt_perdido;   
            case 45:     return R.drawable.trux_ev_wpt_especial;
            case 21:     return R.drawable.trux_ev_delete;

            default:                                return R.drawable.trux_ev_default_unknow;
        }
    }

    /**
     * Splits milliseconds into hours, minutes and seconds, and integer division drops the
     * sub-second part. Hours are not wrapped at 24. Example: 3723500 gives total 3723, h 1, m
     * 123/60 = 2, s 3, printed as "01:02:03"; 90000000 prints "25:00:00".
     */
    private static String formatMs(long ms)
    {
        long total = ms / 1000;
        long h = total / 3600;
        long m = (total % 3600) / 60;
        long s = total % 60;

        // Locale.US keeps the digits ASCII whatever the device locale is.
        return String.format(Locale.US, "%02d:%02d:%02d", h, m, s);
    }

}
