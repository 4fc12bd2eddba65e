/*
 * Holds one hodometer's readings under a name: an accumulated count, a speed, a copied raw pulse
 * total and a calibrated pulse total, with getters, setters and a one-line text form.
 */
package br.com.talverel.hodom;

public class TRegHodom {

    private String strNome;

    private int iPulsoAcumuladoCopiaSensorBlue = 0;

    private int iHodomAcu = 0;
    private int iVel = 0;

    private double fPulsoAcumuladoCalibrado = 0;


    public TRegHodom(String strNome)
           {
           this.strNome = strNome;
           }

    public int getiHodomAcu()
           {
           return iHodomAcu;
           }

    public void setiHodomAcu(int iHodomAcu)
           {
           this.iHodomAcu = iHodomAcu;
           }

    public double getfPulsoAcumuladoCalibrado()
           {
           return fPulsoAcumuladoCalibrado;
           }

    public void setfPulsoAcumuladoCalibrado(double fPulsoAcumuladoCalibrado)
           {
           this.fPulsoAcumuladoCalibrado = fPulsoAcumuladoCalibrado;
           }

    public void setStrNome(String strNome)
           {
           this.strNome = strNome;
           }

    public int getiVel()
           {
           return iVel;
           }

    public void setiVel(int iVel)
           {
           this.iVel = iVel;
           }

    public String getStrNome()
           {
           return strNome;
           }

    public int getiPulsoAcumuladoCopiaSensorBlue()
           {
           return iPulsoAcumuladoCopiaSensorBlue;
           }

    public void setiPulsoAcumuladoCopiaSensorBlue(int iPulsoAcumuladoCopiaSensorBlue)
           {
           this.iPulsoAcumuladoCopiaSensorBlue = iPulsoAcumuladoCopiaSensorBlue;
           }

    /**
     * Name is joined straight to "KmAcu=" with no separator; name "A", iHodomAcu 5, iVel 3 and
     * pulse 2.0 give "AKmAcu=5 iVel =  3 Pul = 2.0".
     */
    public String ToStringTotem()
           {
           String strTmpToT = "";
           strTmpToT += strNome + "KmAcu=" + iHodomAcu + " iVel =  ";
           strTmpToT += iVel + " Pul = " + fPulsoAcumuladoCalibrado;
           return strTmpToT;
           }


    }
